package app.pdf;

import com.obnemex.pyp.PdfViewerActivity;

/**
 * Pairs an activity with an int tag and has no behaviour.
 */
public final class ActivityTag {
    public final PdfViewerActivity activity;
    public final int tag;

    public ActivityTag(PdfViewerActivity activity, int tag) {
        this.tag = tag;
        this.activity = activity;
    }
}
