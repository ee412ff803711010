/*
 * Exposes a state array, asks for a refresh, and reacts to state changes with a boolean result.
 */
package view;

/**
 * Stand-in for Material's TextDrawableHelper.TextDrawableDelegate as PageTextIndicator, a copied
 * library class nothing constructs, uses it.
 */
public interface StatefulView {
    int[] getState();

    void refresh();

    boolean onStateChange(int[] state);
}
