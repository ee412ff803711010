package app.pdf;

import android.view.View;

import com.obnemex.pyp.PdfViewerActivity;

import tasks.TaskLauncher;

// A long press starts repeated zooming in (mode 0) or out (other modes).
public final class BooleanLongClickListener implements View.OnLongClickListener {
    public final PdfViewerActivity activity;
    public final int mode;

    public BooleanLongClickListener(PdfViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.mode) {
            case 0 -> {
                // The flag is set before launching, so the coroutine sees the direction: true for
                // zoom in, false for zoom out.
                this.activity.cachedFlag = true;
                TaskLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, (scope, cont) -> RepeatZoomInCoroutineKt.runRepeatZoomIn(this.activity, cont), 3);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
            default -> {
                this.activity.cachedFlag = false;
                TaskLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, (scope, cont) -> RepeatZoomOutCoroutineKt.runRepeatZoomOut(this.activity, cont), 3);
                return true;
            }
        }
    }
}
