/*
 * Base type for a control panel binding holding a root relative layout, two linear layouts and two
 * image buttons, each final and set once from a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import binding.BaseBinding;

public abstract class ControlPanelBinding extends BaseBinding {

    public final LinearLayout bottomLayout;

    public final ImageButton firstButton;

    public final LinearLayout topLayout;

    public final ImageButton secondButton;

    public final RelativeLayout rootLayout;

    /**
     * Argument order differs from field order: the bottom layout, then the top layout, then the
     * root, then the first and second buttons.
     */
    public ControlPanelBinding(View view, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, ImageButton imageButton, ImageButton imageButton2) {
        super(null, view, 0);
        this.bottomLayout = linearLayout;
        this.topLayout = linearLayout2;
        this.rootLayout = relativeLayout;
        this.firstButton = imageButton;
        this.secondButton = imageButton2;
    }
}
