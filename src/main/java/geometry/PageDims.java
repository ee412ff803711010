/*
 * Immutable pair of float dimensions; width and height are set once in the constructor.
 */
package geometry;

/**
 * Stand-in for pdfium's SizeF as PageTextIndicator, a copied library class nothing constructs,
 * uses it.
 */
public final class PageDims {
    public final float width;
    public final float height;

    public PageDims(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
