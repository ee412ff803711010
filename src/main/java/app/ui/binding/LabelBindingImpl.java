/*
 * Concrete label binding built on a two-slot view array: slot 1 becomes the label text, and slot
 * 0, a linear layout, is the root. The constructor clears the root's tag, sets dirty bit 0x1 and
 * requests a rebind; executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.BaseBinding;

public final class LabelBindingImpl extends LabelBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The single key maps to slot 1; the root in slot 0 has no entry.
        sparseIntArray.put(2131296402, 1);
    }

    public LabelBindingImpl(View view) {
        this(view, BaseBinding.mapBindings(view, 2, sViewsWithIds));
    }

    // Takes the views that were mapped once from the layout
    private LabelBindingImpl(View view, Object[] bindings) {
        super(view, (TextView) bindings[1]);
        LinearLayout btnMediaThumbnailDate = (LinearLayout) bindings[0];
        btnMediaThumbnailDate.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No bound values exist, so a rebind just marks the binding clean.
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
