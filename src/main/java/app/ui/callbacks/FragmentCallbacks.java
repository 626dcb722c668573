package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.dravorio.tropale.view.main.MainFragment;
import com.dravorio.tropale.view.sub.SubPlanFragment;
import com.google.android.material.snackbar.Snackbar;

import databinding.MainBinding;

import loader.ErrorInfo;
import loader.LoadCallbacks;

import pink.mods.portals.R;

import subscription.SubscriptionTier;

/**
 * The constructor used decides which callback may run. onError needs a MainFragment owner and
 * onChanged needs a SubPlanFragment owner; the other one throws ClassCastException on its cast.
 */
public final class FragmentCallbacks implements LoadCallbacks.ErrorCallback, Observer {
    public final Object owner;

    public FragmentCallbacks(MainFragment owner) {
        this.owner = owner;
    }

    public FragmentCallbacks(SubPlanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ErrorInfo info) {
        MainFragment fragment = (MainFragment) owner;
        MainBinding binding = fragment.binding;
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(binding.rootLayout, fragment.s(R.string.loading_error), -1).k();
    }

    @Override
    public void onChanged(Object planObject) {
        SubPlanFragment fragment = (SubPlanFragment) owner;
        SubscriptionTier plan = (SubscriptionTier) planObject;
        // Only PREMIUM closes the screen; any other tier, including null, leaves it open.
        if (plan == SubscriptionTier.PREMIUM) {
            fragment.navigateBack();
        }
    }
}
