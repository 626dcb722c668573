package ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import billing.SubscriptionState
import pink.mods.portals.R

/**
 * Back on the list: the subscription screen when not subscribed, else the app closes.
 */
class PlanObserver(private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (SubscriptionState.isSubscribed()) fragment.requireActivity().finish()
        else fragment.findNavController().navigate(R.id.subPlanFragment)
    }
}
