/*
 * Adapts the activity to a one-argument callback whose action is fixed by mode at construction.
 * One branch writes an Integer into the reader binding's progress bar. The other decides what a
 * back press does from the view model's state and the full-screen flag. Each branch returns the
 * Unit singleton.
 */
package app.pdf;

import com.obnemex.pyp.PdfViewerActivity;

import core.UnitValue;
import app.ui.binding.ReaderBinding;
import functions.UnaryFunction;
import androidx.activity.OnBackPressedCallback;
import runtime.Checks;
import kotlinx.coroutines.Job;

// Mode 0 updates the progress bar, other modes handle back presses.
public final class ActivityCallback implements UnaryFunction {
    public final PdfViewerActivity activity;
    public final int mode;

    public ActivityCallback(PdfViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object callback) {
        switch (this.mode) {
            case 0 -> {
                Integer progress = (Integer) callback;
                ReaderBinding reader_binding = this.activity.binding;
                if (reader_binding != null) {
                    Checks.checkNotNull(progress);
                    reader_binding.progressBar.setProgress(progress);
                    return UnitValue.INSTANCE;
                }
                // Reached only while binding is still null, so the progress value is not shown and
                // an error is raised instead.
                Checks.throwUninitialized("binding");
                throw null;
            }
            default -> {
                OnBackPressedCallback backCallback = (OnBackPressedCallback) callback;
                Checks.checkParameterNotNull(backCallback, "$this$addCallback");
                // During loading, back cancels the view model's job if there is one and then falls
                // through to finish(). In full screen it only leaves full screen and keeps the
                // activity open. Otherwise it finishes.
                if (this.activity.getViewModel().state.getValue() instanceof LoadingResult) {
                    Job job = this.activity.getViewModel().job;
                    if (job != null) job.cancel(null);
                } else if (this.activity.isFullScreen) {
                    this.activity.toggleFullScreen();
                    return UnitValue.INSTANCE;
                }

                this.activity.finish();
                return UnitValue.INSTANCE;
            }
        }
    }
}
