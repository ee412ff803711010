/*
 * Ties a coroutine Job to a dialog, so dismissing the dialog in any way cancels the job with no
 * cause.
 */
package app.pdf;

import android.content.DialogInterface;

import kotlinx.coroutines.Job;

// Cancels the task when the dialog is dismissed.
public final class DismissContinuationListener implements DialogInterface.OnDismissListener {
    public final Job continuation;

    public DismissContinuationListener(Job continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Cancelling a job that has already completed has no effect.
        this.continuation.cancel(null);
    }
}
