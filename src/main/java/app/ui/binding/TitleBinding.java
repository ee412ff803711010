/*
 * Base type for a binding holding one title text view, set once from the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BaseBinding;

public abstract class TitleBinding extends BaseBinding {

    public final TextView titleText;

    public TitleBinding(View view, TextView titleText) {
        super(null, view, 0);
        this.titleText = titleText;
    }


    public static final int NO_ID = 0;

}
