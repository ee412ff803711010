/*
 * Base type for the reader screen binding. It holds nineteen view references: two PDFView widgets,
 * a toolbar, ten buttons, a title text, a progress bar and four layouts. Every field is final and
 * assigned once in the constructor, so the binding never swaps a view after construction.
 */
package app.ui.binding;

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

import binding.BaseBinding;

public abstract class ReaderBinding extends BaseBinding {

    public final MaterialButton actionButton;

    public final RelativeLayout container;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameLayout;

    public final ConstraintLayout infoLayout;

    public final MaterialButton nextButton;

    public final PDFView pdfPreview;

    public final PDFView pdfView;

    public final ProgressBar progressBar;

    public final ImageButton bookmarkButton;

    public final ImageButton closeButton;

    public final ImageButton menuButton;

    public final ImageButton prevButton;

    public final MaterialButton retryButton;

    public final ImageButton searchButton;

    public final ImageButton shareButton;

    public final TextView titleText;

    public final MaterialToolbar topBar;

    public final ImageButton zoomButton;

    /**
     * The arguments follow neither field order nor any grouping: container comes first, then
     * actionButton, pdfView, infoLayout and so on. Callers must match this order exactly, because
     * several parameters share a type (seven ImageButton, three MaterialButton, two
     * ConstraintLayout, two PDFView), and a swap among them compiles without error.
     */
    public ReaderBinding(View view, RelativeLayout container, MaterialButton actionButton, PDFView pdfView, ConstraintLayout infoLayout, TextView titleText, ConstraintLayout contentLayout, ImageButton closeButton, ImageButton shareButton, ImageButton searchButton, MaterialToolbar topBar, ImageButton menuButton, FrameLayout frameLayout, PDFView pdfPreview, ProgressBar progressBar, MaterialButton retryButton, ImageButton bookmarkButton, MaterialButton nextButton, ImageButton prevButton, ImageButton zoomButton) {
        super(null, view, 0);
        this.container = container;
        this.actionButton = actionButton;
        this.pdfView = pdfView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.searchButton = searchButton;
        this.topBar = topBar;
        this.menuButton = menuButton;
        this.frameLayout = frameLayout;
        this.pdfPreview = pdfPreview;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.bookmarkButton = bookmarkButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.zoomButton = zoomButton;
    }
}
