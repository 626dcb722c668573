/*
 * View binding for the subscription offer (fragment_sub_plan): inflate inflates the layout
 * unattached, adds it to the parent only when attachToParent is true, and finds the subscribe
 * button and note text in the LinearLayout root. SubPlanFragment inflates it in onCreateView and
 * returns its root as the fragment's view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import pink.mods.portals.R;

public final class SubPlanBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton subscribeButton;
    public final TextView noteText;

    private SubPlanBinding(LinearLayout rootView) {
        this.rootView = rootView;
        subscribeButton = rootView.findViewById(R.id.subscribeButton);
        noteText = rootView.findViewById(R.id.noteText);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sub_plan, parent, false);
        if (attachToParent) parent.addView(root);
        return new SubPlanBinding((LinearLayout) root);
    }
}
