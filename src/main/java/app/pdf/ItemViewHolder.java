/*
 * Holds one RecyclerView row built from an AvatarBinding, using the binding's root as the item
 * view and keeping the owning ItemAdapter.
 */
package app.pdf;

import app.ui.binding.AvatarBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final AvatarBinding binding;

    public ItemViewHolder(ItemAdapter adapter2, AvatarBinding avatarBinding) {
        super(avatarBinding.root);
        this.adapter = adapter2;
        this.binding = avatarBinding;
    }
}
