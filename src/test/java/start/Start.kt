package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import com.dravorio.tropale.view.Activity
import java.time.Duration
import localserver.LocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pink.mods.portals.R

/** The start: Robolectric hosts the app, the local server stands in for the network; prints each screen's text. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        println("local server: " + LocalServer.start())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        show(activity, "splash")
        // The splash steps on real time (coroutines), each step ending on the main looper.
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        for (i in 0 until 400) {
            if (nav.currentDestination?.id != R.id.startFragment) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        show(activity, "next screen: " + nav.currentDestination?.displayName)
    }

    private fun show(activity: Activity, title: String) {
        println("== $title")
        fun walk(v: View) {
            if (v is TextView && v.text.isNotEmpty() && v.isShown) println("  " + v.text)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
    }
}
