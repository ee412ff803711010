/*
 * Concrete edit field binding that copies its value string into the input field. setValue stores
 * the string, sets dirty bit 0x1 and requests a rebind; the constructor sets bit 0x2 so that a
 * first pass also runs. executeBindings takes and clears the flags under the lock, then writes the
 * text only when it differs from what the field shows.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import binding.BaseBinding;

public final class EditFieldBindingImpl extends EditFieldBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only slot 2, the label, has an entry; slot 1 is still read as the input field and slot 0
        // as the root.
        sparseIntArray.put(2131296675, 2);
    }

    public EditFieldBindingImpl(View view) {
        this(view, BaseBinding.mapBindings(view, 3, sViewsWithIds));
    }

    // Takes the views that were mapped once from the layout
    private EditFieldBindingImpl(View view, Object[] bindings) {
        super(view, (TextInputEditText) bindings[1], (TextView) bindings[2]);
        inputField.setTag(null);
        LinearLayout root = (LinearLayout) bindings[0];
        root.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 0x2 marks the initial pass; with a null value and an empty field, that pass
            // returns without calling setText.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        String value;
        TextInputEditText inputFi;
        synchronized (this) {
            // Snapshot then clear, so a setValue that lands during this pass raises a fresh bit
            // and requests another rebind.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CharSequence inputFieldGetText;
        value = this.value;
        // Mask 0x3 covers both the value bit and the initial bit; with neither set there is
        // nothing to push.
        if ((mDirtyFlags & 0x3L) != 0) {
            inputFi = this.inputField;
            inputFieldGetText = ((TextView) inputFi).getText();
            // Only set the text when it differs from what the field shows
            if (value != inputFieldGetText && (value != null || inputFieldGetText.length() != 0)) {
                if ((Object) value instanceof Spanned) {
                    if (value.equals(inputFieldGetText)) {return;}
                }
                else {
                    boolean valueIsPun = value == null;
                    boolean inputFieldGetTextIsPun = inputFieldGetText == null;
                    // Both null or both non-null means the content is compared; differing
                    // null-ness falls through to setText.
                    if (valueIsPun == inputFieldGetTextIsPun) {
                        if (value != null) {
                            final int valueLength = value.length();
                            if (valueLength == inputFieldGetText.length()) {
                                // Example: value "abc" against field "abd" has equal length,
                                // differs at index 2 and breaks to setText; "abc" against "abc"
                                // reaches i == 3 and returns with the field untouched. Unequal
                                // lengths skip the loop and set the text.
                                for (int i = 0; ; i++) {
                                    if (i >= valueLength) {return;}
                                    if (value.charAt(i) != inputFieldGetText.charAt(i)) {break;}
                                }
                            }
                        }
                        else {return;}
                    }
                }
            }
            else {return;}
        }
        else {return;}
        inputFi.setText(value);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

	@Override
	public final void setValue(String value) {
		this.value = value;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Takes and releases the lock with nothing to do inside
		synchronized (this) {}
		super.requestRebind();
	}
}
