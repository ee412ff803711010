/*
 * Applies a page-scrolling choice from a dialog to the main PDF view and, when hasAnsView is set,
 * to the answer view as well. It then stores the choice in the activity's flag and confirms it
 * with a toast. The four branches are fling on, fling off, snap on and snap off, and all follow
 * the same steps. The main view is required in every branch, and the answer view whenever
 * hasAnsView is true. A missing view raises an uninitialized-property error before the flag is
 * written.
 */
package app.pdf;

import android.content.DialogInterface;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.obnemex.pyp.PdfViewerActivity;
import com.obnemex.pyp.R;

import runtime.Checks;

// Mode 0/1 turns page fling on/off, mode 2/other turns page snap on/off.
public final class PageModeClickListener implements DialogInterface.OnClickListener {
    public final PdfViewerActivity activity;
    public final int mode;

    public PageModeClickListener(PdfViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int value) {
        // The clicked button or item index in value is ignored, and the mode fixed at construction
        // alone chooses the action.
        switch (this.mode) {
            case 0 -> {
                PDFView pdfView = this.activity.pdfView;
                if (pdfView != null) {
                    pdfView.setPageFling(true);
                    // When hasAnsView is false, anspdfView is never read, so it may stay
                    // unassigned.
                    if (this.activity.hasAnsView) {
                        PDFView ansPdfView = this.activity.anspdfView;
                        if (ansPdfView != null) ansPdfView.setPageFling(true);
                        else {
                            Checks.throwUninitialized("anspdfView");
                            throw null;
                        }
                    }
                    // The flag is written only after every required view has taken the setting.
                    this.activity.isPageFling = true;
                    Toast.makeText(this.activity, this.activity.getString(R.string.set_fling_msg), 0).show();
                    return;
                }
                // Reached only when pdfView has not been assigned, before any view or flag
                // changes.
                Checks.throwUninitialized("pdfView");
                throw null;
            }
            // Same steps as mode 0, with fling switched off.
            case 1 -> {
                PDFView pdfView = this.activity.pdfView;
                if (pdfView != null) {
                    pdfView.setPageFling(false);
                    if (this.activity.hasAnsView) {
                        PDFView ansPdfView = this.activity.anspdfView;
                        if (ansPdfView != null) ansPdfView.setPageFling(false);
                        else {
                            Checks.throwUninitialized("anspdfView");
                            throw null;
                        }
                    }
                    this.activity.isPageFling = false;
                    Toast.makeText(this.activity, this.activity.getString(R.string.unset_fling_msg), 0).show();
                    return;
                }
                Checks.throwUninitialized("pdfView");
                throw null;
            }
            // Same pattern, applied to page snap and recorded in isPageSnap.
            case 2 -> {
                PDFView pdfView = this.activity.pdfView;
                if (pdfView != null) {
                    pdfView.setPageSnap(true);
                    if (this.activity.hasAnsView) {
                        PDFView ansPdfView = this.activity.anspdfView;
                        if (ansPdfView != null) ansPdfView.setPageSnap(true);
                        else {
                            Checks.throwUninitialized("anspdfView");
                            throw null;
                        }
                    }
                    this.activity.isPageSnap = true;
                    Toast.makeText(this.activity, this.activity.getString(R.string.set_snap_msg), 0).show();
                    return;
                }
                Checks.throwUninitialized("pdfView");
                throw null;
            }
            // Any mode other than 0, 1 and 2 turns snap off.
            default -> {
                PDFView pdfView = this.activity.pdfView;
                if (pdfView != null) {
                    pdfView.setPageSnap(false);
                    if (this.activity.hasAnsView) {
                        PDFView ansPdfView = this.activity.anspdfView;
                        if (ansPdfView != null) ansPdfView.setPageSnap(false);
                        else {
                            Checks.throwUninitialized("anspdfView");
                            throw null;
                        }
                    }
                    this.activity.isPageSnap = false;
                    Toast.makeText(this.activity, this.activity.getString(R.string.unset_snap_msg), 0).show();
                    return;
                }
                Checks.throwUninitialized("pdfView");
                throw null;
            }
        }
    }
}
