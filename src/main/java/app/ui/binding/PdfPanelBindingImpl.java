/*
 * Concrete PDF panel binding that receives its five views directly and passes them to the base
 * class unchanged, with no view lookup or rebind request. Its dirty-flag word starts at zero;
 * executeBindings clears it, and hasPendingBindings reports whether any bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfPanelBindingImpl extends PdfPanelBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Stays zero unless other code writes this public field, since the constructor never sets it.
     */
    public long mDirtyFlags;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps four keys to slot indices 1 to 4.
        sparseIntArray.put(2131296669, 1);
        sparseIntArray.put(2131296483, 2);
        sparseIntArray.put(2131296680, 3);
        sparseIntArray.put(2131296670, 4);
    }

    @Override
    public final void executeBindings() {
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

    public PdfPanelBindingImpl(View view, View headerView, LinearLayout listLayout, PDFView pdfView, PDFView pdfPreview, ProgressBar progressBar) {
        super(view, (View) headerView, (LinearLayout) listLayout, (PDFView) pdfView, (PDFView) pdfPreview, (ProgressBar) progressBar);
    }
}
