/*
 * Base type for a binding holding one text view, set once from the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import binding.BaseBinding;

public abstract class LabelBinding extends BaseBinding {

    public final TextView labelText;


    public LabelBinding(View view, TextView textView) {
        super(null, view, 0);
        labelText = textView;
    }
}
