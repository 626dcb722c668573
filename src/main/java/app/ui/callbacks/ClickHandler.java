/*
 * One click listener serves three cases, picked by the constructor used: an item row, a rating
 * row, or a star in the rating dialog. Each constructor stores a kind code with a target and a
 * holder. onClick casts both back to the types that kind implies. Row clicks pass the holder's
 * current adapter position to the listener when one is set. The dialog case fills all five stars
 * and records a rating of five.
 */
package app.ui.callbacks;

import android.view.View;

import com.dravorio.tropale.view.rating.RatingDialog;

import ads.RetryCounters;

import databinding.RatingBinding;

import pink.mods.portals.R;

public final class ClickHandler implements View.OnClickListener {
    // selects which of the three click actions this handler runs
    public final int kind;
    /**
     * Typed as Object so one field can carry any of the three target types; kind decides the cast
     * in onClick.
     */
    public final Object target;
    public final Object holder;

    public ClickHandler(ItemListener target, ItemViewHolder holder) {
        this.kind = 0;
        this.target = target;
        this.holder = holder;
    }

    public ClickHandler(RatingListener target, RatingViewHolder holder) {
        this.kind = 1;
        this.target = target;
        this.holder = holder;
    }

    public ClickHandler(RatingDialog target, RatingBinding holder) {
        this.kind = 2;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ItemListener listener = (ItemListener) target;
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                // A null listener makes the click do nothing; the holder is only dereferenced
                // inside this check.
                if (listener != null) {
                    listener.onItemClick(viewHolder.getAdapterPosition());
                }
                break;
            }
            case 1: {
                RatingListener listener = (RatingListener) target;
                RatingViewHolder viewHolder = (RatingViewHolder) holder;
                if (listener != null) {
                    listener.onRatingClick(viewHolder.getAdapterPosition());
                }
                break;
            }
            // Reached for kind 2, the only other value the constructors set.
            default: {
                RatingDialog dialog = (RatingDialog) target;
                RatingBinding binding = (RatingBinding) holder;
                dialog.resetStars();
                binding.imageViewStarFirst.setImageResource(R.drawable.star_rated);
                binding.imageViewStarSecond.setImageResource(R.drawable.star_rated);
                binding.imageViewStarThird.setImageResource(R.drawable.star_rated);
                binding.imageViewStarFourth.setImageResource(R.drawable.star_rated);
                binding.imageViewStarFifth.setImageResource(R.drawable.star_rated);
                // Stores 5 in the shared static field, matching the five stars just shown as
                // rated.
                RetryCounters.rating = 5;
                break;
            }
        }
    }
}
