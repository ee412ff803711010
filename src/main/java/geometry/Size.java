/*
 * Immutable pair of ints a and b, both fixed by the constructor.
 */
package geometry;

/**
 * Stand-in for pdfium's Size (a = width, b = height, as minified) as PageTextIndicator, a copied
 * library class nothing constructs, uses it.
 */
public final class Size {
    public final int a;
    public final int b;

    public Size(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
