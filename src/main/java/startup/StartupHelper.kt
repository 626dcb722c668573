package startup

import android.content.Context
import billing.SubscriptionState
import com.android.billingclient.api.BillingClient

/** Opens the billing client at start-up and keeps it for the subscription screen. */
class StartupHelper {
  fun request(context: Context) = BillingClient(context).also { SubscriptionState.client = it }
}
