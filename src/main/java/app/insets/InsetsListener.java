/*
 * Sets the view's padding to the system-bar insets each time insets are dispatched, replacing its
 * padding on all four sides.
 */
package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a screen's root by the system-bar insets, so content drawn edge to edge stays clear of the
 * status and navigation bars. Kind 1 is the list screens, 2 the split view, 3 the main screen and
 * 4 the reader.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // Returning the insets unconsumed lets them still reach child views.
        return insets;
    }
}
