/*
 * Resizes two stacked panes when a handle view is dragged, keeping all drag state in mutable
 * holder objects shared by reference. A press lifts the handle and gives haptic feedback. Movement
 * beyond the touch slop turns into a drag that sets the panes' layout weights from the vertical
 * distance moved, and a release without a drag counts as a click.
 */
package app.pdf;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obnemex.pyp.SplitPdfActivity;

import core.LazyValue;
import runtime.BooleanHolder;
import runtime.FloatHolder;
import runtime.IntHolder;

// Drags a divider to share the container's height between two panes.
public final class SplitterTouchListener implements View.OnTouchListener {
    public final FloatHolder currentRatio;
    public final FloatHolder downY;
    public final BooleanHolder dragging;
    public final IntHolder parentHeight;
    public final LinearLayout container;
    public final LinearLayout.LayoutParams bottomParams;
    public final FloatHolder startRatio;
    public final FloatHolder startRawY;
    public final LazyValue touchSlop;
    public final FloatHolder totalHeight;
    public final LinearLayout.LayoutParams topParams;
    public final View view;
    public final Vibrator vibrator;

    /**
     * Nothing is copied: the holders and layout params are kept by reference, so later writes to
     * them, such as the heights, are seen on the next event.
     */
    public SplitterTouchListener(FloatHolder downY2, View view2, BooleanHolder isDragging2, Vibrator vibrator2, IntHolder parentHeight2, FloatHolder totalHeight2, FloatHolder startRawY2, FloatHolder startRatio2, FloatHolder currentRatio2, LinearLayout.LayoutParams topParams, LinearLayout.LayoutParams bottomParams, LinearLayout container, LazyValue touchSlop2) {
        this.downY = downY2;
        this.view = view2;
        this.dragging = isDragging2;
        this.vibrator = vibrator2;
        this.parentHeight = parentHeight2;
        this.totalHeight = totalHeight2;
        this.startRawY = startRawY2;
        this.startRatio = startRatio2;
        this.currentRatio = currentRatio2;
        this.topParams = topParams;
        this.bottomParams = bottomParams;
        this.container = container;
        this.touchSlop = touchSlop2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int i = SplitPdfActivity.REQUEST_CODE;
        switch (event.getAction()) {
            // Down returns true so the view keeps receiving the move and up events of this
            // gesture.
            case 0:
                this.downY.value = event.getRawY();
                this.view.setElevation(8.0f);
                this.dragging.value = false;
                Vibrator vibrator = this.vibrator;
                // Predefined effects need API 26; older devices get a plain 50 ms vibration.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                    return true;
                }
                vibrator.vibrate(50);
                return true;
            case 1:
            case 3:
                this.view.setElevation(0.0f);
                // Only an up with no drag is a tap; a cancel never clicks.
                if (event.getAction() == 1 && !this.dragging.value) {
                    view.performClick();
                }
                this.dragging.value = false;
                return true;
            case 2:
                // Moves are ignored until both heights are known and positive, which also keeps
                // the division below from dividing by zero.
                float f = this.parentHeight.value;
                FloatHolder total = this.totalHeight;
                if (f <= 0 || total.value <= 0.0f) {
                    return true;
                }
                BooleanHolder drag = this.dragging;
                FloatHolder startY = this.startRawY;
                FloatHolder ratioAtStart = this.startRatio;
                FloatHolder ratio = this.currentRatio;
                // The drag starts only once the finger is more than the touch slop away from the
                // down point. The start point is taken here, not at down, so the pane does not
                // jump by the slop distance.
                if (!drag.value && Math.abs(event.getRawY() - this.downY.value) > ((Number) this.touchSlop.getValue()).intValue()) {
                    drag.value = true;
                    startY.value = event.getRawY();
                    ratioAtStart.value = ratio.value;
                }
                if (!drag.value) {
                    return true;
                }
                // Example: a total of 1000, a start ratio of 0.5 and a 200 px downward move give
                // 0.7, so the top pane gets weight 0.7 and the bottom 0.3; a 600 px move gives
                // 1.1, which is clamped to 0.9.
                float rawY = (event.getRawY() - startY.value) / total.value;
                ratio.value = ratioAtStart.value + rawY;
                boolean belowMin = ratio.value < 0.1f;
                FloatHolder current = this.currentRatio;
                // Keep each pane at least a tenth of the height.
                if (belowMin) {
                    ratio.value = 0.1f;
                } else if (ratio.value > 0.9f) {
                    ratio.value = 0.9f;
                }
                this.topParams.weight = current.value;
                this.bottomParams.weight = 1.0f - current.value;
                this.container.requestLayout();
                return true;
            default:
                return false;
        }
    }
}
