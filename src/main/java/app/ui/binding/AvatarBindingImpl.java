/*
 * Concrete avatar binding built on a four-slot view array: slot 3 becomes the title text, slot 2
 * the image, and slot 0, a constraint layout, is the root. The constructor clears the root's tag,
 * sets dirty bit 0x1 and requests a rebind. executeBindings only clears the flags, and
 * hasPendingBindings reports whether any bit is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import binding.BaseBinding;

public final class AvatarBindingImpl extends AvatarBinding {

    /**
     * Keys map to slot indices 1 to 3; slot 0, the root, has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Any nonzero value marks pending work; the constructor replaces this start value with 0x1.
     */
    public long mDirtyFlags = -1L;

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296825, 1);
        sparseIntArray.put(2131296500, 2);
        sparseIntArray.put(2131296415, 3);
    }

    public AvatarBindingImpl(View view) {
        this(view, BaseBinding.mapBindings(view, 4, sViewsWithIds));
    }

    // Takes the views that were mapped once from the layout
    private AvatarBindingImpl(View view, Object[] bindings) {
        super(view, (TextView) bindings[3], (ShapeableImageView) bindings[2]);
        // Cast only to check the view type
        CardView btnMediaThumbnailReadingAvatar = (CardView) bindings[1];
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
            // No view reads a bound value, so a rebind only marks the binding clean.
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
