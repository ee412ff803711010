/*
 * Gathers one-line static wrappers over the platform's WindowInsets, WindowInsetsAnimation and
 * WindowInsetsController APIs, so callers reach these classes in one place.
 */
package app.pdf;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsUtils {
    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void prepare() {

    }

    public static WindowInsetsAnimation.Bounds newBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void applyInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void setTransientSystemBars(WindowInsetsController controller) {
        // Bars hidden in full screen reappear for a while after a swipe from the screen edge.
        controller.setSystemBarsBehavior(WindowInsetsController.
                BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void setLightSystemBars(WindowInsetsController controller) {
        // Passing the flag as both value and mask turns on light status bars, which gives dark
        // icons, without changing other appearance bits.
        int appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(appearance, appearance);
    }

    public static void clearLightSystemBars(WindowInsetsController controller) {
        // Value 0 under the same mask clears only the light-status-bar bit, so the status bar
        // icons turn light again.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
