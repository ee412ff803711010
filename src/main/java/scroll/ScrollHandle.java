/*
 * Two operations on a TextPaint, each given the context and a TextStyleHolder; what they change is
 * left to implementers.
 */
package scroll;

import android.content.Context;
import android.text.TextPaint;

import text.TextStyleHolder;

/**
 * Stand-in for Material's TextAppearance (updateMeasureState, updateDrawState) as
 * PageTextIndicator, a copied library class nothing constructs, uses it.
 */
public interface ScrollHandle {
    void prepare(Context context, TextPaint textPaint, TextStyleHolder callback);

    void finish(Context context, TextPaint textPaint, TextStyleHolder callback);
}
