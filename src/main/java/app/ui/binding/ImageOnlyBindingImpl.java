/*
 * Binding for a layout whose one mapped view, an ImageView in slot 0, is also the root; it keeps
 * no view fields. Construction clears that view's tag, sets bit 0x1 and requests a rebind, and
 * executeBindings just clears the flags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import binding.BaseBinding;

public final class ImageOnlyBindingImpl extends BaseBinding {

    public long mDirtyFlags = -1L;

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

    public ImageOnlyBindingImpl(View view) {
        // Passes a one-slot count and no key map, so the constructor reads only slot 0.
        this(view, BaseBinding.mapBindings(view, 1, null));
    }

    // Takes the views that were mapped once from the layout
    private ImageOnlyBindingImpl(View view, Object[] views) {
        super(null, view, 0);
        ImageView imageView = (ImageView) views[0];
        imageView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
