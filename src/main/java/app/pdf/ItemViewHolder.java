package app.pdf;

import app.ui.binding.AvatarBinding;
import recycler.ViewHolderBase;

/**
 * Holds one list row, and the binding's root view is the row itself.
 */
public final class ItemViewHolder extends ViewHolderBase {
    public final ItemAdapter adapter;
    public final AvatarBinding binding;

    public ItemViewHolder(ItemAdapter adapter2, AvatarBinding avatarBinding) {
        super(avatarBinding.root);
        this.adapter = adapter2;
        this.binding = avatarBinding;
    }
}
