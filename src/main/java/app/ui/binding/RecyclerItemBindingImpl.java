/*
 * Binding that holds one recycler view passed in by the caller, plus a dirty-flag word that starts
 * at zero and that this class only clears.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.BaseBinding;

public final class RecyclerItemBindingImpl extends BaseBinding {

    public long mDirtyFlags;

    public final RecyclerView recyclerView;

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

    /**
     * No lookup and no rebind request; the recycler is stored as given.
     */
    public RecyclerItemBindingImpl(View view, RecyclerView recyclerView) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
    }
}
