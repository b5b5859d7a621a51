/*
 * Immutable pair of pixel dimensions; the constructor stores both values as given, without range
 * checks.
 */
package util;

/** A width and height in pixels, e.g. the size an edited photo is rendered at. */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
