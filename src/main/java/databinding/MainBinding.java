/*
 * View binding for the main list screen, built by bind from an already inflated FrameLayout root.
 * It finds the banner slot, RecyclerView and progress bar by id, and rootLayout is the same object
 * as the root, so either field reaches the top view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import pink.mods.portals.R;

public final class MainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout rootLayout;
    public final FrameLayout bannerAd;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    private MainBinding(FrameLayout rootView) {
        this.rootView = rootView;
        rootLayout = rootView;
        bannerAd = rootView.findViewById(R.id.bannerAd);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MainBinding bind(View view) {
        return new MainBinding((FrameLayout) view);
    }
}
