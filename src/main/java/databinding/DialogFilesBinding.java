/*
 * View binding for the file-choice dialog, built by bind from an inflated LinearLayout root. It
 * looks up the file RecyclerView and the confirm button by id once, so both fields are null if the
 * layout lacks those ids.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import pink.mods.portals.R;

public final class DialogFilesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerViewFiles;
    public final MaterialButton buttonConfirm;

    private DialogFilesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        recyclerViewFiles = rootView.findViewById(R.id.recyclerViewFiles);
        buttonConfirm = rootView.findViewById(R.id.buttonConfirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFilesBinding bind(View view) {
        return new DialogFilesBinding((LinearLayout) view);
    }
}
