package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dravorio.tropale.view.main.MainFragment;
import com.dravorio.tropale.view.sub.SubPlanFragment;
import com.google.android.material.snackbar.Snackbar;

import pink.mods.portals.R;

import subscription.SubscriptionTier;

/**
 * The constructor used decides which callback may run. onErrorResponse needs a MainFragment owner and
 * onChanged needs a SubPlanFragment owner; the other one throws ClassCastException on its cast.
 */
public final class FragmentCallbacks implements Response.ErrorListener, Observer {
    public final Object owner;

    public FragmentCallbacks(MainFragment owner) {
        this.owner = owner;
    }

    public FragmentCallbacks(SubPlanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError info) {
        MainFragment fragment = (MainFragment) owner;
        Snackbar.make(fragment.binding.rootLayout, fragment.getString(R.string.loading_error), Snackbar.LENGTH_SHORT).show();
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
