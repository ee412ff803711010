/*
 * Concrete control panel binding built on a seven-slot view array. Slots 5, 3, 0, 6 and 4 become
 * the bottom layout, top layout, root, first button and second button; slots 1 and 2 are only
 * type-checked. Construction sets dirty bit 0x1 and asks for a rebind, and executeBindings answers
 * by clearing the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import binding.BaseBinding;

public final class ControlPanelItemBinding extends ControlPanelBinding {

    /**
     * Maps six keys to slots 1 to 6; slot 0, the root layout, has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; the constructor replaces this start value with 0x1.
     */
    public long mDirtyFlags = -1L;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296484, 1);
        sparseIntArray.put(2131296634, 2);
        sparseIntArray.put(2131296495, 3);
        sparseIntArray.put(2131296821, 4);
        sparseIntArray.put(2131296339, 5);
        sparseIntArray.put(2131296820, 6);
    }

    public ControlPanelItemBinding(View view) {
        this(view, BaseBinding.mapBindings(view, 7, sViewsWithIds));
    }

    // Takes the views that were mapped once from the layout
    private ControlPanelItemBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[5], (LinearLayout) bindings[3], (RelativeLayout) bindings[0], (ImageButton) bindings[6], (ImageButton) bindings[4]);
        // Cast only to check the view types
        TextView tvControlPanelIndicator = (TextView) bindings[1];
        CardView btnControlPanelReset = (CardView) bindings[2];
        rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is pushed to the views, so a rebind only resets the flags to zero.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }
}
