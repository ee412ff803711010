/*
 * Concrete title binding built on a three-slot view array: slot 2 becomes the title text, slot 1
 * is a card view checked only for its type, and slot 0, a constraint layout, is the root.
 * Construction clears the root's tag, sets dirty bit 0x1 and requests a rebind, which
 * executeBindings answers by clearing the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BaseBinding;

public final class TitleBindingImpl extends TitleBinding {

    /**
     * Two keys, mapped to slots 1 and 2; the root in slot 0 has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296513, 1);
        sparseIntArray.put(2131296414, 2);
    }

    public TitleBindingImpl(View view) {
        this(view, BaseBinding.mapBindings(view, 3, sViewsWithIds));
    }

    // Takes the views that were mapped once from the layout
    private TitleBindingImpl(View view, Object[] bindings) {
        super(view, (TextView) bindings[2]);
        // Cast only to check the view type
        CardView btnMediaThumbnailEmpty = (CardView) bindings[1];
        ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);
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
