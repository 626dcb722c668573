package app.ui.callbacks;

/** Click on a recommendation row. */
public interface RatingListener {
    void onRatingClick(int position);
}
