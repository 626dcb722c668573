/*
 * Holds the item_recommend binding for a RecyclerView row, so the adapter reaches its name and
 * picture views through the binding.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemRecommendBinding;

/** Row of a recommendation (item_recommend). */
public final class RatingViewHolder extends RecyclerView.ViewHolder {
    public final ItemRecommendBinding binding;

    public RatingViewHolder(ItemRecommendBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
