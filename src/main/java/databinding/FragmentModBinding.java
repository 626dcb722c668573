/*
 * View binding for the mod screen (fragment_mod): inflate builds the layout, casts its root to
 * LinearLayout, and finds the banner slot, title, picture, download button, HTML description,
 * cancel image, progress bar and status text by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import pink.mods.portals.R;

public final class FragmentModBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout bannerAd;
    public final TextView textViewModTitle;
    public final ImageView imageViewModPicture;
    public final MaterialButton buttonModDownload;
    public final HtmlTextView htmlTextViewDescription;
    public final ImageView imageViewCancel;
    public final ProgressBar progressBarMod;
    public final TextView textViewStatus;

    /**
     * This constructor is reached only through inflate, so each field is looked up once on the
     * freshly inflated root.
     */
    private FragmentModBinding(LinearLayout rootView) {
        this.rootView = rootView;
        bannerAd = rootView.findViewById(R.id.bannerAd);
        textViewModTitle = rootView.findViewById(R.id.textViewModTitle);
        imageViewModPicture = rootView.findViewById(R.id.imageViewModPicture);
        buttonModDownload = rootView.findViewById(R.id.buttonModDownload);
        htmlTextViewDescription = rootView.findViewById(R.id.htmlTextViewDescription);
        imageViewCancel = rootView.findViewById(R.id.imageViewCancel);
        progressBarMod = rootView.findViewById(R.id.progressBarMod);
        textViewStatus = rootView.findViewById(R.id.textViewStatus);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached, so the parent only supplies layout params; it is added to
     * the parent by hand when attachToParent is true, which needs a non-null parent.
     */
    public static FragmentModBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mod, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentModBinding((LinearLayout) root);
    }
}
