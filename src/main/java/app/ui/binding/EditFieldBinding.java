/*
 * Base type for a labelled text-input binding that also carries a string value meant for the input
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.obnemex.pyp.R;

import binding.BaseBinding;

public abstract class EditFieldBinding extends BaseBinding {


    /**
     * Set this through setValue: a direct write raises no dirty bit, so the field text may not
     * follow it.
     */
    public String value;

    public final TextView label;

    public final TextInputEditText inputField;

    public EditFieldBinding(View view, TextInputEditText inputEditText, TextView textView) {
        super(null, view, 0);
        this.inputField = inputEditText;
        this.label = textView;
    }

    public static final int NO_ID = 0;

    /**
     * Inflates the edit field layout with no parent and without attaching it; the generic result
     * is taken as this type.
     */
    public static EditFieldBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.edit_field, null, false);
    }

    public abstract void setValue(String value);

}
