/*
 * View binding for the splash screen: it keeps the ConstraintLayout root and its image, progress
 * bar and text views. It has no inflate or bind method, so whoever builds it must find the views
 * and pass them in, and getRoot returns the root it was given.
 */
package bindings;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StartBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageViewStart;
    public final ProgressBar progressBarStart;
    public final TextView textViewStart;

    public StartBinding(ConstraintLayout rootView, ImageView imageViewStart, ProgressBar progressBarStart,
            TextView textViewStart) {
        this.rootView = rootView;
        this.imageViewStart = imageViewStart;
        this.progressBarStart = progressBarStart;
        this.textViewStart = textViewStart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
