package app.pdf;

import android.content.DialogInterface;

import tasks.CompletableTask;

// Cancels the task when the dialog is dismissed.
public final class DismissContinuationListener implements DialogInterface.OnDismissListener {
    public final CompletableTask continuation;

    public DismissContinuationListener(CompletableTask continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, including one made by a button, so the task is cancelled then
        // too.
        this.continuation.cancel(null);
    }
}
