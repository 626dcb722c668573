/*
 * Copies each billing result into SubscriptionState on the calling thread: the details first, then
 * PREMIUM when purchased, else FREE.
 */
package startup

import android.content.Context
import billing.SubscriptionState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import subscription.SubscriptionTier

/** Feeds SubscriptionState from each billing answer: details first, then the tier. */
class StartupListener(helper: StartupHelper, context: Context) : BillingClient.Listener {
  override fun onResult(details: SkuDetails?, purchased: Boolean) {
    // The details go first so that a tier observer already finds them set.
    SubscriptionState.skuDetails.value = details
    SubscriptionState.tier.value = if (purchased) SubscriptionTier.PREMIUM else SubscriptionTier.FREE
  }
}
