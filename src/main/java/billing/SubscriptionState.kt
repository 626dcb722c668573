package billing

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import subscription.SubscriptionTier

/** What the store said: the subscription's details and the tier; fed by startup.StartupListener. */
object SubscriptionState {
  val tier = MutableLiveData<SubscriptionTier?>()
  val skuDetails = MutableLiveData<SkuDetails?>()
  var client: BillingClient? = null

  fun isSubscribed() = tier.value == SubscriptionTier.PREMIUM
}
