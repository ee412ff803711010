/*
 * One click listener class serves several roles, picked by kind at construction. Owner and item
 * are fixed then, so each row gets its own instance carrying its item.
 */
package app.pdf;

import android.view.View;

/**
 * Click listeners chosen by kind. Kinds 1 and 3 hand the row's item to the owning adapter's click
 * handler; kind 2 is the snackbar's save action, which only dismisses the snackbar.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ItemClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                return;
            // Every kind but 2 needs owner to be an ItemAdapter, or this cast throws.
            default:
                ((ItemAdapter) this.owner).onItemClick.invoke(this.item);
        }
    }
}
