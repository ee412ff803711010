/*
 * Base type for a binding with a toolbar and a recycler list, both final and set once from the
 * subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import binding.BaseBinding;

public abstract class ListToolbarBinding extends BaseBinding {

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    /**
     * Arguments come list first, then toolbar.
     */
    public ListToolbarBinding(View view, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
