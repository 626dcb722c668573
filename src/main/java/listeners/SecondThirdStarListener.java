package listeners;

import android.view.View;
import android.widget.ImageView;

import com.dravorio.tropale.view.rating.RatingDialog;

import ads.RetryCounters;

import databinding.RatingBinding;

import pink.mods.portals.R;

/**
 * kind is fixed by the constructor: 1 for the second star, 0 for the third.
 * A click rates the stars up to this one.
 */
public final class SecondThirdStarListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public final RatingBinding binding;
    public final int kind;

    public SecondThirdStarListener(RatingDialog dialog, RatingBinding binding, int kind) {
        this.dialog = dialog;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int count = kind == 1 ? 2 : 3;
        ImageView[] stars = {binding.imageViewStarFirst, binding.imageViewStarSecond,
                binding.imageViewStarThird, binding.imageViewStarFourth};
        dialog.resetStars();
        for (int i = 0; i < count; i++) stars[i].setImageResource(R.drawable.star_rated);
        RetryCounters.rating = count;
    }
}
