package loading

import android.app.Activity
import com.dravorio.tropale.view.start.StartFragment

/**
 * Runs on the main thread after LoadRequest: leaves the splash unless it is already gone.
 */
class LoadCallback(private val fragment: StartFragment, activity: Activity) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) StartFragment.navigateImmediately(fragment)
    }
}
