/*
 * Callback bound to a SplitPdfActivity. Kind 0 receives progress values and applies them to the
 * panel's progress bar. Any other kind acts as the back-press handler: it cancels a running
 * download, then finishes the activity.
 */
package app.pdf;

import app.ui.binding.PdfPanelBinding;

import com.obnemex.pyp.SplitPdfActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SplitPdfListener implements Function1 {
    public final SplitPdfActivity activity;
    public final int kind;

    public SplitPdfListener(SplitPdfActivity splitPdfActivity, int kind) {
        this.kind = kind;
        this.activity = splitPdfActivity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default:
                androidx.activity.OnBackPressedCallback addCallback = (androidx.activity.OnBackPressedCallback) value;
                int i = SplitPdfActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
                // Cancelling only while Loading means the download coroutine stops between chunks
                // and deletes its temp file.
                if (this.activity.getViewModel().state.getValue() instanceof LoadingResult) {
                    kotlinx.coroutines.Job job = this.activity.getViewModel().job;
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                // finish runs in every case, so back always closes the screen, whether or not a
                // download was running.
                this.activity.finish();
                return Unit.INSTANCE;
            case 0:

                Integer progress = (Integer) value;
                PdfPanelBinding pdfPanelBinding = this.activity.binding;
                if (pdfPanelBinding != null) {
                    // setProgress takes an int, so the value is unboxed; PdfViewModel posts only
                    // Integer values to progress.
                    pdfPanelBinding.progressBar.setProgress(progress);
                    return Unit.INSTANCE;
                }
                // If binding is still unset, the missing property is reported as uninitialized and
                // the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
