package loading

import billing.SubscriptionState
import com.dravorio.tropale.view.start.StartFragment
import kotlinx.coroutines.delay

/**
 * The splash's background task: it lasts loadingDuration, then waits up to 5 s for the billing answer.
 */
class LoadRequest(owner: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(StartFragment.loadingDuration)
        repeat(50) { if (SubscriptionState.tier.value == null) delay(100) }
    }
}
