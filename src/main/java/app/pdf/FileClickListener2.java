/*
 * Handles the retry action for a split-view download result. When the activity reports it is
 * online, it asks the view model to download the result's file again, under a name built from the
 * activity's displayName and the file name. Offline, it launches a coroutine that shows a toast
 * instead. Kind 0 handles a SuccessResult and uses one toast task; any other kind handles an
 * ErrorResult and uses the alternate toast task.
 */
package app.pdf;

import android.view.View;

import com.obnemex.pyp.SplitPdfActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import strings.StringJoin;

public final class FileClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SplitPdfActivity activity;
    public final FileResult result;

    /**
     * The kind must match the result's class, since onClick casts the result to SuccessResult for
     * 0 and to ErrorResult otherwise.
     */
    public FileClickListener2(SplitPdfActivity splitPdfActivity, FileResult fileResult, int i) {
        this.kind = i;
        this.activity = splitPdfActivity;
        this.result = fileResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileResult fileResult = this.result;
        SplitPdfActivity splitPdfActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = SplitPdfActivity.REQUEST_CODE;
                if (splitPdfActivity.isOnline()) {
                    PdfViewModel viewModel = splitPdfActivity.getViewModel();
                    String str = splitPdfActivity.displayName;
                    SuccessResult successResult = (SuccessResult) fileResult;
                    viewModel.download(StringJoin.concat(str, successResult.file.getName()), successResult.file);
                    return;
                }
                // The coroutine runs on the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(splitPdfActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> SplitPdfToastTaskKt.splitPdfToastTask(splitPdfActivity, cont));
                return;
            default:
                int i2 = SplitPdfActivity.REQUEST_CODE;
                if (splitPdfActivity.isOnline()) {
                    PdfViewModel viewModel2 = splitPdfActivity.getViewModel();
                    String str2 = splitPdfActivity.displayName;
                    ErrorResult errorResult = (ErrorResult) fileResult;
                    viewModel2.download(StringJoin.concat(str2, errorResult.file.getName()), errorResult.file);
                    return;
                }
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(splitPdfActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> SplitPdfToastAltTaskKt.splitPdfToastAltTask(splitPdfActivity, cont));
                return;
        }
    }
}
