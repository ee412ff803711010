/*
 * Fits a page size and a second size into bounds by a FitPolicy, and measures indicator text with
 * a TextPaint styled through a scroll handle and a weakly held view. The FitPolicy constructor
 * puts the fitted page in viewRef, the fitted second size in scrollHandle and the scale ratios in
 * textWidth and textHeight. The StatefulView constructor instead puts a TextPaint, a
 * TextStyleHolder and a WeakReference in paint, maxSize and viewRef, which setText and
 * setScrollHandle cast back.
 */
package app.pdf.layout;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import geometry.Size;

import java.lang.ref.WeakReference;

import geometry.PageDims;
import scroll.ScrollHandle;
import text.TextStyleHolder;
import view.StatefulView;

public final class PageTextIndicator {
    public final Object paint;
    public final Object maxSize;
    public boolean changed;
    public float textWidth;
    public float textHeight;
    public Object viewRef;
    public Object scrollHandle;

    /**
     * The page is fitted first and the second size is scaled by the page's ratio, so both keep one
     * scale. The width and height branches set only textWidth or textHeight, leaving the other 0.
     */
    public PageTextIndicator(FitPolicy fitPolicy,
                             Size pageSize, Size viewSize, Size maxSize, boolean changed) {
        this.paint = fitPolicy;
        this.maxSize = maxSize;
        this.changed = changed;
        int ordinal = fitPolicy.ordinal();
        int height = maxSize.b;
        // ordinal 1 fits to the height, 2 fits both sides, any other fits to the width
        if (ordinal != 1) {
            int width = maxSize.a;
            if (ordinal != 2) {
                PageDims pageDims = fitWidth(pageSize, width);
                this.viewRef = pageDims;
                float pageWidth = pageSize.a;
                // Example: maxSize.a 300 over pageSize.a 600 gives 0.5, so a second size 1000 wide
                // becomes 500.
                float ratio = this.textWidth = pageDims.width / pageWidth;
                this.scrollHandle = fitWidth(viewSize, viewSize.a * ratio);
            } else {
                float maxHeight = height;
                PageDims pageDims = fitBoth(pageSize, width, maxHeight);
                float pageWidth = pageSize.a;
                float ratio = pageDims.width / pageWidth;
                // The scaled second size is fitted under maxHeight, and its height ratio then caps
                // the page height, refitting the page smaller when needed.
                PageDims pageDims2 = fitBoth(viewSize, viewSize.a * ratio, maxHeight);
                this.scrollHandle = pageDims2;
                float viewHeight = viewSize.b;
                float ratio2 = this.textHeight = pageDims2.height / viewHeight;
                PageDims pageDims3 = fitBoth(pageSize, width, pageSize.b * ratio2);
                this.viewRef = pageDims3;
                this.textWidth = pageDims3.width / pageWidth;
            }
        } else {
            PageDims pageDims = fitHeight(viewSize, height);
            this.scrollHandle = pageDims;
            float viewHeight = viewSize.b;
            float ratio = this.textHeight = pageDims.height / viewHeight;
            this.viewRef = fitHeight(pageSize, pageSize.b * ratio);
        }
    }

    /**
     * Keeps the a/b ratio and floors the derived side. For 600 by 800 into 300 by 300, the ratio
     * 0.75 gives a height of 400, which is over 300, so the width becomes 225 and the height 300.
     */
    public static PageDims fitBoth(Size pageSize, float viewWidth, float viewHeight) {
        float ratio = (float) pageSize.a / pageSize.b;
        float maybeHeight = (float) Math.floor(viewWidth / ratio);
        if (maybeHeight > viewHeight) {
            viewWidth = (float) Math.floor(ratio * viewHeight);
        } else {
            viewHeight = maybeHeight;
        }
        return new PageDims(viewWidth, viewHeight);
    }

    /**
     * Example: 600 by 800 at width 300 gives height 400.
     */
    public static PageDims fitWidth(Size pageSize, float width) {
        float height = (float) Math.floor(width / ((float) pageSize.a / pageSize.b));
        return new PageDims(width, height);
    }

    public static PageDims fitHeight(Size pageSize, float height) {
        float pageWidth = pageSize.a;
        float width = (float) Math.floor(height / (pageSize.b / pageWidth));
        return new PageDims(width, height);
    }

    /**
     * Ascent is negative above the baseline, hence the absolute value; null text gives 0 for both
     * width and height.
     */
    public void setText(String text) {
        Paint textPaint = (TextPaint) this.paint;
        this.textWidth = text == null ? 0.0F : textPaint.measureText((CharSequence) text, 0, text.length());
        this.textHeight = text != null ? Math.abs(textPaint.getFontMetrics().ascent) : 0.0F;
        this.changed = false;
    }

    public void setScrollHandle(ScrollHandle handle, Context context) {
        // The comparison is by reference, so passing the current handle again does nothing.
        if ((ScrollHandle) this.scrollHandle != handle) {
            this.scrollHandle = handle;
            if (handle != null) {
                TextPaint textPaint = (TextPaint) this.paint;
                TextStyleHolder styleHolder = (TextStyleHolder) this.maxSize;
                handle.prepare(context, textPaint, styleHolder);
                StatefulView view = (StatefulView) ((WeakReference) this.viewRef).get();
                if (view != null) {
                    textPaint.drawableState = view.getState();
                }
                handle.finish(context, textPaint, styleHolder);
                this.changed = true;
            }

            // This also runs for a null handle, so clearing the handle still refreshes the view.
            StatefulView view = (StatefulView) ((WeakReference) this.viewRef).get();
            if (view != null) {
                view.refresh();
                view.onStateChange(view.getState());
            }
        }
    }

    public PageTextIndicator(StatefulView state) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.maxSize = new TextStyleHolder(1, this);
        this.changed = true;
        viewRef = new WeakReference<>(null);
        viewRef = new WeakReference<>(state);
    }
}
