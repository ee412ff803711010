/*
 * A RecyclerView row holder that keeps its binding and owning adapter, giving the binding's root
 * view to the base class as the item view.
 */
package app.pdf;

import app.ui.binding.TitleBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class PdfDocumentHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter owner;
    public final TitleBinding binding;

    public PdfDocumentHolder(ItemAdapter owner, TitleBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
