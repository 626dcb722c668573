package com.dravorio.tropale.view.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.callbacks.DataCallbacks
import app.ui.callbacks.FragmentCallbacks
import billing.SubscriptionState
import com.android.billingclient.api.SkuDetails
import databinding.SubPlanBinding
import pink.mods.portals.R

/**
 * The subscription offer: prices from the billing SkuDetails, closed by a PREMIUM tier.
 */
class SubPlanFragment : Fragment() {

    lateinit var binding: SubPlanBinding

    @JvmField
    var skuDetails: SkuDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SubscriptionState.skuDetails.observe(viewLifecycleOwner, DataCallbacks(this))
        SubscriptionState.tier.observe(viewLifecycleOwner, FragmentCallbacks(this))
    }

    /** Back to the screen below; the list when the splash left none. */
    fun navigateBack() {
        val nav = findNavController()
        nav.popBackStack()
        if (nav.currentDestination == null) nav.navigate(R.id.mainFragment)
    }

    /** ISO period ("P3D", "P1W"...) as text: "3 days"; one unit is "week" when plural, else "1 week". */
    fun formatPeriod(period: String, plural: Boolean): String {
        val n = period.drop(1).dropLast(1).toIntOrNull() ?: return period
        val unit = when (period.last()) { 'D' -> "day"; 'W' -> "week"; 'M' -> "month"; else -> "year" }
        return if (n > 1) "$n ${unit}s" else if (plural) unit else "1 $unit"
    }
}
