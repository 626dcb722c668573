package app.ui.callbacks;

/** Click on a mod row. */
public interface ItemListener {
    void onItemClick(int position);
}
