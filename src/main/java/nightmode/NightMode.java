/*
 * Static-only helper that forwards a night-mode constant to AppCompatDelegate's process-wide
 * default.
 */
package nightmode;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightMode {
    private NightMode() {
    }

    public static void setDefault(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
