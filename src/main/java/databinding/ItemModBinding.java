/*
 * View binding for a mod row (item_mod): inflate inflates the layout without attaching it, adds it
 * to the parent only when attachToParent is true, and finds the title and picture views in the
 * LinearLayout root by id. ModAdapter makes one per mod row, fills in the title and loads the
 * picture into it.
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

public final class ItemModBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textViewTitle;
    public final ImageView imageViewPicture;

    private ItemModBinding(LinearLayout rootView) {
        this.rootView = rootView;
        textViewTitle = rootView.findViewById(R.id.textViewTitle);
        imageViewPicture = rootView.findViewById(R.id.imageViewPicture);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemModBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mod, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemModBinding((LinearLayout) root);
    }
}
