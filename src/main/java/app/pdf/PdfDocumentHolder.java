package app.pdf;

import app.ui.binding.TitleBinding;
import recycler.ItemHolder;

public final class PdfDocumentHolder extends ItemHolder {
    public final ItemAdapter owner;
    public final TitleBinding binding;

    /**
     * The binding's root becomes the item view, and the owning adapter is kept for later use.
     */
    public PdfDocumentHolder(ItemAdapter owner, TitleBinding binding) {
        this.owner = owner;
        super(binding.root);
        this.binding = binding;
    }
}
