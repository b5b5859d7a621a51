/*
 * Mutable holder for an aspect ratio's display name, ratio text and icon name, exposed through two
 * getter sets that read the same three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * strIcon may be null even from the three-argument constructor. strName and strRatio are null only
 * after the no-argument constructor.
 */
public final class AspectRatio {
    private String strIcon;
    private String strName;
    private String strRatio;

    public AspectRatio() {
    }

    public AspectRatio(String name, String ratio, String strIcon) {
        // A null name or ratio throws here, naming the parameter; the icon argument goes
        // unchecked.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        this.strName = name;
        this.strRatio = ratio;
        this.strIcon = strIcon;
    }

    public final String getStrIcon() {
        return strIcon;
    }

    public final String getStrName() {
        return strName;
    }

    public final String getStrRatio() {
        return strRatio;
    }

    /** name, ratio and icon are the names RatioAdapter and ActivityCrop read. */
    public final String getName() { return strName; }
    public final String getRatio() { return strRatio; }
    public final String getIcon() { return strIcon; }

    /**
     * The setters take null, so strName and strRatio can become null even after the checked
     * constructor.
     */
    public final void setStrIcon(String icon) {
        strIcon = icon;
    }

    public final void setStrName(String name) {
        strName = name;
    }

    public final void setStrRatio(String ratio) {
        strRatio = ratio;
    }
}
