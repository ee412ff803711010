/*
 * Concrete reader binding that receives all nineteen views ready-made and forwards them to the
 * base constructor in the same order, with no view lookup, tag clearing or rebind request. A
 * dirty-flag word starts at zero; executeBindings resets it, and hasPendingBindings reports
 * whether any bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ReaderBindingImpl extends ReaderBinding {

    /**
     * Maps eighteen keys to slot indices 1 through 18, one per entry.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The constructor leaves this at its default of zero, so a fresh instance reports no pending
     * bindings.
     */
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296413, 1);
        sparseIntArray.put(2131296680, 2);
        sparseIntArray.put(2131296671, 3);
        sparseIntArray.put(2131296672, 4);
        sparseIntArray.put(2131296336, 5);
        sparseIntArray.put(2131296363, 6);
        sparseIntArray.put(2131296354, 7);
        sparseIntArray.put(2131296683, 8);
        sparseIntArray.put(2131296335, 9);
        sparseIntArray.put(2131296362, 10);
        sparseIntArray.put(2131296738, 11);
        sparseIntArray.put(2131296347, 12);
        sparseIntArray.put(2131296348, 13);
        sparseIntArray.put(2131296691, 14);
        sparseIntArray.put(2131296406, 15);
        sparseIntArray.put(2131296800, 16);
        sparseIntArray.put(2131296502, 17);
        sparseIntArray.put(2131296756, 18);
    }

    @Override
    public final void executeBindings() {
        // No view reads a bound value, so a rebind only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    /**
     * Each cast matches its declared parameter type and changes nothing. Argument positions must
     * mirror ReaderBinding's constructor, where same-typed neighbours such as closeButton,
     * shareButton and searchButton can be swapped without a compile error.
     */
    public ReaderBindingImpl(View view, RelativeLayout container, MaterialButton actionButton, PDFView pdfView, ConstraintLayout infoLayout, TextView titleText, ConstraintLayout contentLayout, ImageButton closeButton, ImageButton shareButton, ImageButton searchButton, MaterialToolbar topBar, ImageButton menuButton, FrameLayout frameLayout, PDFView pdfPreview, ProgressBar progressBar, MaterialButton retryButton, ImageButton bookmarkButton, MaterialButton nextButton, ImageButton prevButton, ImageButton zoomButton) {
        super(view, (RelativeLayout) container, (MaterialButton) actionButton, (PDFView) pdfView, (ConstraintLayout) infoLayout, (TextView) titleText, (ConstraintLayout) contentLayout, (ImageButton) closeButton, (ImageButton) shareButton, (ImageButton) searchButton, (MaterialToolbar) topBar, (ImageButton) menuButton, (FrameLayout) frameLayout, (PDFView) pdfPreview, (ProgressBar) progressBar, (MaterialButton) retryButton, (ImageButton) bookmarkButton, (MaterialButton) nextButton, (ImageButton) prevButton, (ImageButton) zoomButton);
    }
}
