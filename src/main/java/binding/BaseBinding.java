/*
 * Gives every binding its root view and the mapBindings walk that collects the layout's other
 * views into numbered slots for DataBinderMapperImpl to cast. Subclasses supply executeBindings
 * and hasPendingBindings, which requestRebind calls from a task posted to the root.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the root view of an inflated layout; subclasses hold its other views.
 */
public abstract class BaseBinding {

    public final View root;

    public BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /**
     * Slot 0 is the root. A view tagged "binding_N" goes to slot N, a view whose id is a key of
     * viewsWithIds to the slot that key maps to; the first view found keeps a slot.
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            // substring(8) drops the eight characters of "binding_", so "binding_3" gives slot 3.
            // A non-numeric rest throws NumberFormatException, and a number past the array's end
            // throws ArrayIndexOutOfBoundsException.
            index = Integer.parseInt(((String) tag).substring(8));
        } else if (viewsWithIds != null) {
            // A tagged view is never looked up by id; an id that is not a key yields -1, and the
            // view takes no slot.
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The walk is depth-first, parent before children in child order, which decides
                // which view counts as found first.
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Runs executeBindings once the root is attached and the UI thread is free.
     */
    protected void requestRebind() {
        root.post(() -> {
            if (hasPendingBindings()) {
                executeBindings();
            }
        });
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
