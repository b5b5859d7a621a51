/*
 * Stores one grid entry as a file path plus a selection flag; path and filePath are two names for
 * the same field.
 */
package com.dalmenix.relight.model;

public final class GridItemModel {
    private String path;
    private boolean isSelected;

    public final String getPath() {
        return path;
    }

    /** filePath is the name FragmentCollection reads and writes. */
    public final String getFilePath() { return path; }
    /**
     * Writes the same field as setPath, so whichever setter runs last wins.
     */
    public final void setFilePath(String filePath) { this.path = filePath; }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
