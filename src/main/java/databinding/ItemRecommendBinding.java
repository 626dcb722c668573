/*
 * View binding for a recommendation row (item_recommend): inflate inflates the layout unattached,
 * adds it to the parent only when attachToParent is true, and finds the name and picture views in
 * the LinearLayout root by id. ModAdapter fills in the name from RecommendCache and loads the
 * image into the picture view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import pink.mods.portals.R;

public final class ItemRecommendBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textViewName;
    public final ImageView imageViewPicture;

    private ItemRecommendBinding(LinearLayout rootView) {
        this.rootView = rootView;
        textViewName = rootView.findViewById(R.id.textViewName);
        imageViewPicture = rootView.findViewById(R.id.imageViewPicture);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemRecommendBinding((LinearLayout) root);
    }
}
