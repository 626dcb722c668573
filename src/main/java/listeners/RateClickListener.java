package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravorio.tropale.view.rating.RatingDialog;

import ads.RetryCounters;

/**
 * Four stars or more open the app's store page; any rating closes the dialog.
 */
public final class RateClickListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RateClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (RetryCounters.rating >= 4) {
            dialog.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + dialog.requireContext().getPackageName())));
        }
        dialog.dismiss();
    }
}
