/*
 * View binding for the rating dialog: the ConstraintLayout root, five star images, two
 * MaterialButtons and the rating text. It has no inflate or bind method, so the caller finds the
 * views and passes them in, and the star listeners read the first four stars from it.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class RatingBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageViewStarFifth;
    public final ImageView imageViewStarFirst;
    public final ImageView imageViewStarFourth;
    public final ImageView imageViewStarSecond;
    public final ImageView imageViewStarThird;
    public final MaterialButton textViewCancel;
    public final MaterialButton textViewRate;
    public final TextView textViewRating;

    /**
     * All five star parameters are ImageViews and come in the order fifth, first, fourth, second,
     * third, so a swapped argument still compiles.
     */
    public RatingBinding(ConstraintLayout rootView, ImageView imageViewStarFifth, ImageView imageViewStarFirst,
            ImageView imageViewStarFourth, ImageView imageViewStarSecond, ImageView imageViewStarThird,
            MaterialButton textViewCancel, MaterialButton textViewRate, TextView textViewRating) {
        this.rootView = rootView;
        this.imageViewStarFifth = imageViewStarFifth;
        this.imageViewStarFirst = imageViewStarFirst;
        this.imageViewStarFourth = imageViewStarFourth;
        this.imageViewStarSecond = imageViewStarSecond;
        this.imageViewStarThird = imageViewStarThird;
        this.textViewCancel = textViewCancel;
        this.textViewRate = textViewRate;
        this.textViewRating = textViewRating;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
