/*
 * Base type for a PDF panel binding holding a header view, a list layout, two PDFView widgets (the
 * main view and a preview) and a progress bar, each final and set once by the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;

import binding.BaseBinding;

public abstract class PdfPanelBinding extends BaseBinding {

    public final View headerView;

    public final LinearLayout listLayout;

    public final PDFView pdfPreview;

    public final PDFView pdfView;

    public final ProgressBar progressBar;

    /**
     * pdfView comes before pdfPreview; swapping the two compiles but binds the preview as the main
     * view.
     */
    public PdfPanelBinding(View view, View headerView, LinearLayout listLayout, PDFView pdfView, PDFView pdfPreview, ProgressBar progressBar) {
        super(null, view, 0);
        this.headerView = headerView;
        this.listLayout = listLayout;
        this.pdfView = pdfView;
        this.pdfPreview = pdfPreview;
        this.progressBar = progressBar;
    }
}
