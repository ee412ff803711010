/*
 * Concrete list-with-toolbar binding built on a three-slot view array: slot 2 becomes the
 * recycler, slot 1 the toolbar, and slot 0, a relative layout, the root. Construction clears the
 * root's tag, sets dirty bit 0x1 and requests a rebind; executeBindings answers by clearing the
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import binding.BaseBinding;

public final class ListToolbarItemBinding extends ListToolbarBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Keys map to slots 1 and 2, the toolbar and the list, which is the reverse of the
        // constructor's list-then-toolbar argument order.
        sparseIntArray.put(2131296801, 1);
        sparseIntArray.put(2131296687, 2);
    }

    public ListToolbarItemBinding(View view) {
        this(view, BaseBinding.mapBindings(view, 3, sViewsWithIds));
    }

    // Takes the views that were mapped once from the layout
    private ListToolbarItemBinding(View view, Object[] bindings) {
        super(view, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1]);
        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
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
