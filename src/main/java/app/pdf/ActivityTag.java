package app.pdf;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.obnemex.pyp.PdfViewerActivity;

/**
 * The PDF views' load and error listeners. Tag 2 and 3 serve the question view, 0 and 1 the
 * answer view.
 */
public final class ActivityTag implements OnLoadCompleteListener, OnErrorListener {
    public final PdfViewerActivity activity;
    public final int tag;

    public ActivityTag(PdfViewerActivity activity, int tag) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void loadComplete(int nbPages) {
        if (this.tag == 2) {
            this.activity.setPageCount(nbPages);
        } else {
            this.activity.setAnsPageCount(nbPages);
        }
        // A slideshow or auto-scroll that was running before a rotation or reload starts again now
        // that the view has its pages.
        if (this.activity.getSlideshowPending()) {
            this.activity.startSlideshow(this.activity.slideInterval);
        } else if (this.activity.getAutoScrollPending()) {
            this.activity.startAutoScrolling();
        }
    }

    @Override
    public final void onError(Throwable t) {
        this.activity.handleLoadError(t, this.tag == 3 ? this.activity.getQuestionFile() : this.activity.getAnswerFile());
    }
}
