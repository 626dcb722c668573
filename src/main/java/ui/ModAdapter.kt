/*
 * Fills the mod list with two row kinds chosen by each item's nativeLayout flag: item_mod rows
 * showing the item's name and picture, and item_recommend rows showing the RecommendCache entry at
 * the same position. Each row's click goes through a ClickHandler built with the ItemListener or
 * the RatingListener that matches its kind.
 */
package ui

import ads.RecommendCache
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ClickHandler
import app.ui.callbacks.ItemListener
import app.ui.callbacks.ItemViewHolder
import app.ui.callbacks.RatingListener
import app.ui.callbacks.RatingViewHolder
import com.squareup.picasso.Picasso
import databinding.ItemModBinding
import databinding.ItemRecommendBinding
import model.ModItem
import pink.mods.portals.R

/**
 * Mod rows where nativeLayout is set, else the recommendation of the same position.
 */
class ModAdapter(private val items: List<ModItem>, private val listener: ItemListener,
                 private val ratingListener: RatingListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * 0 is a mod row and 1 a recommendation row, and onCreateViewHolder inflates by this code.
     */
    override fun getItemViewType(position: Int) = if (items[position].nativeLayout) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) ItemViewHolder(ItemModBinding.inflate(inflater, parent, false))
        else RatingViewHolder(ItemRecommendBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch goes by holder class, which matches the view type its position was given.
        if (holder is ItemViewHolder) {
            val item = items[position]
            holder.binding.textViewTitle.text = item.name
            // Picasso rejects an empty path; null shows the placeholder
            Picasso.get().load(item.pictureUrl.ifEmpty { null }).placeholder(R.drawable.mod_placeholder)
                .into(holder.binding.imageViewPicture)
            holder.itemView.setOnClickListener(ClickHandler(listener, holder))
        } else if (holder is RatingViewHolder) {
            // The entry is indexed by list position, so RecommendCache needs an entry at each
            // position whose item has nativeLayout unset.
            val model = RecommendCache.recommendations[position]
            holder.binding.textViewName.text = model.name
            Picasso.get().load(model.img).into(holder.binding.imageViewPicture)
            holder.itemView.setOnClickListener(ClickHandler(ratingListener, holder))
        }
    }
}
