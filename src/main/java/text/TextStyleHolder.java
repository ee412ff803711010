/*
 * Immutable pair of an int kind and an owner object, both set once by the constructor.
 */
package text;

/**
 * Stand-in for the font callback of Material's TextDrawableHelper as PageTextIndicator, a copied
 * library class nothing constructs, uses it.
 */
public final class TextStyleHolder {
    public final int kind;
    public final Object owner;

    public TextStyleHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
