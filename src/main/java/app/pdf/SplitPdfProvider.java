/*
 * Supplies settings for a SplitPdfActivity, picked by kind: 0 gives the private "pdfPrefs"
 * preferences, 1 and 2 the "pdf1" and "pdf2" intent extras, and 3 the "offL" flag. Any other kind
 * gives the scaled touch slop in pixels.
 */
package app.pdf;

import android.view.ViewConfiguration;

import com.obnemex.pyp.SplitPdfActivity;

import function.Producer;

public final class SplitPdfProvider implements Producer {
    public final int kind;
    public final SplitPdfActivity activity;

    public SplitPdfProvider(SplitPdfActivity splitPdfActivity, int i) {
        this.kind = i;
        this.activity = splitPdfActivity;
    }

    @Override
    public final Object invoke() {
        SplitPdfActivity splitPdfActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = SplitPdfActivity.REQUEST_CODE;
                return splitPdfActivity.getSharedPreferences("pdfPrefs", 0);
            case 1:
                int i2 = SplitPdfActivity.REQUEST_CODE;
                // String.valueOf turns a missing extra into the text "null" rather than a null
                // reference.
                return String.valueOf(splitPdfActivity.getIntent().getStringExtra("pdf1"));
            case 2:
                int i3 = SplitPdfActivity.REQUEST_CODE;
                return String.valueOf(splitPdfActivity.getIntent().getStringExtra("pdf2"));
            case 3:
                int i4 = SplitPdfActivity.REQUEST_CODE;
                // A missing flag reads as false.
                return Boolean.valueOf(splitPdfActivity.getIntent().getBooleanExtra("offL", false));
            default:
                int i5 = SplitPdfActivity.REQUEST_CODE;
                return Integer.valueOf(ViewConfiguration.get(splitPdfActivity).getScaledTouchSlop());
        }
    }
}
