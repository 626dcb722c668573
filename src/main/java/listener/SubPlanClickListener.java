package listener;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient;
import com.dravorio.tropale.view.files.FilesDialog;
import com.dravorio.tropale.view.rating.RatingDialog;
import com.dravorio.tropale.view.sub.SubPlanFragment;

import ads.AdSettings;

import billing.SubscriptionState;

/**
 * kind is fixed by the constructor: 0 subscribes, 1 confirms the chosen file, 2 closes the rating
 * dialog.
 */
public final class SubPlanClickListener implements View.OnClickListener {
    // selects which of the three click actions this listener runs
    public final int kind;
    public final Object target;

    public SubPlanClickListener(SubPlanFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public SubPlanClickListener(FilesDialog target) {
        this.kind = 1;
        this.target = target;
    }

    public SubPlanClickListener(RatingDialog target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SubPlanFragment fragment = (SubPlanFragment) target;
                BillingClient client = SubscriptionState.INSTANCE.getClient();
                if (client != null) {
                    client.launchBillingFlow(fragment.requireActivity(), fragment.skuDetails);
                }
                break;
            }
            case 1: {
                // The answer goes once to the entry below ModFragment, where ModFragment observes it;
                // removing it at once keeps it from the mod screens opened later.
                NavController nav = NavHostFragment.findNavController((FilesDialog) target);
                nav.popBackStack();
                SavedStateHandle handle = nav.getPreviousBackStackEntry().getSavedStateHandle();
                handle.set("modsTag", AdSettings.INSTANCE.getFileChosen());
                handle.remove("modsTag");
                break;
            }
            default:
                ((RatingDialog) target).dismiss();
        }
    }
}
