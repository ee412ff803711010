/*
 * Turns a long press into repeated zooming by launching a coroutine in the activity's lifecycle
 * scope, so the coroutine is tied to the activity's lifecycle.
 */
package app.pdf;

import android.view.View;

import com.obnemex.pyp.PdfViewerActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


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
                // cachedFlag records the direction before the coroutine starts: true for zoom in,
                // false for zoom out.
                this.activity.cachedFlag = true;
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RepeatZoomInCoroutineKt.runRepeatZoomIn(this.activity, cont));
                // Returning true tells Android the long press was consumed.
                return true;
            }
            default -> {
                this.activity.cachedFlag = false;
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RepeatZoomOutCoroutineKt.runRepeatZoomOut(this.activity, cont));
                return true;
            }
        }
    }
}
