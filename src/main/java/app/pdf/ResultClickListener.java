/*
 * Handles a click on a file result. Online, it starts a view-model download named by displayName
 * joined to the result's file name. Offline, it launches runDelayedToast or runDelayedToastAlt in
 * the activity's lifecycle scope.
 */
package app.pdf;

import android.view.View;

import com.obnemex.pyp.PdfViewerActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.Concat;

// Mode 0 handles a successful result, other modes an error result.
public final class ResultClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;
    public final FileResult result;
    public final int mode;

    public ResultClickListener(PdfViewerActivity activity, FileResult result, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.result = result;
    }

    public final void onClick(View v) {
        FileResult result = this.result;
        PdfViewerActivity activity = this.activity;
        switch (this.mode) {
            // Mode 0 casts result to SuccessResult and other modes cast it to ErrorResult, so a
            // result of the other kind throws ClassCastException when the network is available.
            case 0 -> {
                if (activity.isNetworkAvailable())
                    activity.getViewModel().download(Concat.join(activity.displayName, ((SuccessResult) result).file.getName()), ((SuccessResult) result).file);
                else BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DelayedToastCoroutineKt.runDelayedToast(activity, cont));
                return;
            }
            default -> {
                if (activity.isNetworkAvailable())
                    activity.getViewModel().download(Concat.join(activity.displayName, ((ErrorResult) result).file.getName()), ((ErrorResult) result).file);
                else BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DelayedToastAltCoroutineKt.runDelayedToastAlt(activity, cont));
                return;
            }
        }
    }
}
