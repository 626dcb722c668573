/*
 * View binding for a file row (item_file): inflate inflates the layout unattached, adds it to the
 * parent only when attachToParent is true, and finds the file-name text view in the FrameLayout
 * root. FilesAdapter creates one per row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import pink.mods.portals.R;

public final class ItemFileBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView textViewFileName;

    private ItemFileBinding(FrameLayout rootView) {
        this.rootView = rootView;
        textViewFileName = rootView.findViewById(R.id.textViewFileName);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_file, parent, false);
        if (attachToParent) parent.addView(root);
        return new ItemFileBinding((FrameLayout) root);
    }
}
