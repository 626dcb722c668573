/*
 * Holds the item_mod binding for a RecyclerView row; the binding's root is the row's itemView.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemModBinding;

/** Row of a mod (item_mod). */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemModBinding binding;

    public ItemViewHolder(ItemModBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
