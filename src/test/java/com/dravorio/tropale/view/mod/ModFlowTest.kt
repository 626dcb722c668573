/*
 * Opens the mod screen for a two-file ModItem served by LocalServer and checks the whole flow
 * around it. The flow covers the title and HTML description, the premium label, downloading to
 * Downloads/loadings, the rating dialog on every second download, launching the game, file choice
 * and the star dialog. AdSettings and RetryCounters are static, so open() clears the current file,
 * and tests that count downloads reset checkCount first. Each test opens its own activity and
 * navigates straight to the mod screen, so popping the mod screen lands on the start destination.
 */
package com.dravorio.tropale.view.mod

import ads.AdSettings
import ads.RetryCounters
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.dravorio.tropale.view.Activity
import localserver.LocalServer
import model.FileItem
import model.ModItem
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pink.mods.portals.R
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ModFlowTest {
    companion object {
        lateinit var base: String
        @BeforeClass @JvmStatic fun server() { base = LocalServer.start() }
    }

    // Robolectric starts providers lazily; Picasso.get() needs this one
    @Before fun picasso() { Robolectric.setupContentProvider(PicassoProvider::class.java) }

    private lateinit var activity: Activity
    private lateinit var host: NavHostFragment
    private val nav get() = host.navController
    private val here get() = nav.currentDestination!!.id
    private val button get() = view<Button>(R.id.buttonModDownload)

    private fun open(file: String = "files/pink_lite.mcpack", premium: Boolean = false) {
        AdSettings.currentFile = null
        AdSettings.currentMod = ModItem(1, "Pink", "<b>Portals</b> here", "", premium, listOf(
            FileItem(1, "Pink lite", base + file, "pink_lite.mcpack"),
            FileItem(2, "Sky gate", base + "files/sky_gate.mcworld", "sky_gate.mcworld")))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav.navigate(R.id.modFragment)
        idle()
    }

    /**
     * Advances the main looper's clock by 50 ms, which also runs work posted with a delay.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    private fun waitFor(done: () -> Boolean) {
        // Allows 600 rounds of 50 ms idle plus 50 ms sleep, about 60 s, before failing.
        repeat(600) { if (done()) return; idle(); Thread.sleep(50) }
        fail("timed out")
    }
    /**
     * With top, the view comes from the fragment added last, such as an open dialog. Otherwise it
     * comes from the first ModFragment. A missing view or id fails the test through requireView or
     * !!.
     */
    private fun <T : View> view(id: Int, top: Boolean = false): T =
        host.childFragmentManager.fragments.let { if (top) it.last() else it.first { f -> f is ModFragment } }
            .requireView().findViewById<T>(id)!!
    private fun click(id: Int, top: Boolean = false) { view<View>(id, top).performClick(); idle() }
    private fun download() { click(R.id.buttonModDownload); waitFor { button.text == "Launch" } }
    /**
     * Compares the bytes of the served file with the copy saved under Downloads/loadings.
     */
    private fun loaded(name: String) = assertArrayEquals(
        javaClass.getResource("/localserver/files/$name")!!.readBytes(),
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "loadings/$name").readBytes())

    @Test fun modScreen() {
        open(premium = true)
        assertEquals("Pink", view<TextView>(R.id.textViewModTitle).text.toString())
        // The description is rendered as HTML, so "<b>Portals</b> here" shows as "Portals here".
        assertEquals("Portals here", view<TextView>(R.id.htmlTextViewDescription).text.toString())
        assertEquals("Premium", button.text)
        waitFor { (view<ImageView>(R.id.imageViewModPicture).drawable as? BitmapDrawable)
            ?.let { shadowOf(it.bitmap).createdFromResId } == R.drawable.mod_placeholder }
        click(R.id.imageViewCancel)
        assertEquals(R.id.startFragment, here)
    }

    @Test fun downloadRatesEverySecondTimeThenLaunches() {
        // Sets the download count to 0, so the first download below is not rated and the second
        // one is.
        RetryCounters.checkCount = 0
        open(); download()
        loaded("pink_lite.mcpack")
        assertEquals(R.id.modFragment, here)
        // Popping and navigating again gives a fresh mod screen for the second download.
        nav.popBackStack(); nav.navigate(R.id.modFragment); idle(); download()
        assertEquals(R.id.ratingDialog, here)
        nav.popBackStack(); idle()
        // Any click can also open the file dialog, so the loop closes it to keep the mod screen on
        // top.
        repeat(20) { // game not installed: Launch starts nothing, or asks to install again
            click(R.id.buttonModDownload)
            assertNull(shadowOf(activity).nextStartedActivity)
            if (here == R.id.filesDialog) { nav.popBackStack(); idle() }
        }
        val game = ComponentName(PACKAGE_NAME, "Game")
        // A launcher activity under PACKAGE_NAME makes the game look installed.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(game)
            addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        var launched = false
        var toasted = false
        var tries = 0
        // A click can either start the game or show the toast and file dialog, so the loop clicks
        // up to 60 times until it has seen both outcomes.
        while (!(launched && toasted) && tries++ < 60) {
            click(R.id.buttonModDownload)
            val started = shadowOf(activity).nextStartedActivity
            if (started != null) launched = started.component == game
            else {
                assertEquals("Can't launch the mod now. Please, install it again!", ShadowToast.getTextOfLatestToast())
                assertEquals(R.id.filesDialog, here)
                nav.popBackStack(); idle()
                toasted = true
            }
        }
        assertTrue(launched && toasted)
    }

    @Test fun failedDownloadPopsBack() {
        // A path the server does not have makes the download fail, and the flow pops back to the
        // start screen.
        open("missing/pink_lite.mcpack")
        click(R.id.buttonModDownload)
        waitFor { ShadowToast.getTextOfLatestToast() == "Download failed" }
        assertEquals(R.id.startFragment, here)
    }

    @Test fun chosenFileIsInstalled() {
        RetryCounters.checkCount = 0
        open(); download()
        nav.navigate(R.id.filesDialog); idle()
        val rows = view<RecyclerView>(R.id.recyclerViewFiles, true)
        // Reads the row's colour from the background of its first child.
        fun color(i: Int) = ((rows.getChildAt(i) as android.view.ViewGroup).getChildAt(0).background as ColorDrawable).color
        val chosen = ContextCompat.getColor(activity, R.color.file_choose_color)
        val unchosen = ContextCompat.getColor(activity, R.color.file_unchoose_color)
        rows.getChildAt(1).performClick()
        assertEquals(listOf(unchosen, chosen), listOf(color(0), color(1)))
        assertTrue(AdSettings.fileChosen && AdSettings.currentFile!!.id == 2)
        // A second click on the same row clears the choice again.
        rows.getChildAt(1).performClick()
        assertEquals(unchosen, color(1))
        assertTrue(!AdSettings.fileChosen && AdSettings.currentFile == null)
        rows.getChildAt(1).performClick()
        click(R.id.buttonConfirm, true)
        assertEquals(R.id.modFragment, here)
        waitFor { button.text == "Check" }
        loaded("sky_gate.mcworld")
        download() // Check runs the check, then rates (second time) and offers Launch
        assertEquals(R.id.ratingDialog, here)
        nav.popBackStack(); idle()
        // the answer reached that screen only: a mod screen opened later starts clean
        click(R.id.imageViewCancel)
        nav.navigate(R.id.modFragment); idle()
        assertEquals(R.id.modFragment, here)
        assertEquals("Download", button.text)
    }

    /**
     * Confirming without a chosen file shows the storage toast and returns to the start screen,
     * and the mod screen can still be opened again afterwards.
     */
    @Test fun noFileChosenClosesOnlyThatScreen() {
        open()
        nav.navigate(R.id.filesDialog); idle()
        click(R.id.buttonConfirm, true)
        assertEquals("Please allow storage access to install the mod", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.startFragment, here)
        nav.navigate(R.id.modFragment); idle()
        assertEquals(R.id.modFragment, here)
    }

    @Test fun eachStarRatesThenRateOrCancelClose() {
        open()
        val stars = intArrayOf(R.id.imageViewStarFirst, R.id.imageViewStarSecond, R.id.imageViewStarThird,
            R.id.imageViewStarFourth, R.id.imageViewStarFifth)
        nav.navigate(R.id.ratingDialog); idle()
        // Star i sets the rating to i + 1 and shows exactly i + 1 rated stars. For example, the
        // third star gives a rating of 3 and three rated stars.
        stars.forEachIndexed { i, star ->
            click(star, true)
            assertEquals(i + 1, RetryCounters.rating)
            assertEquals(i + 1, stars.count {
                shadowOf(view<ImageView>(it, true).drawable).createdFromResId == R.drawable.star_rated })
        }
        // At rating 5, Rate opens the store page for this package and returns to the mod screen.
        click(R.id.textViewRate, true)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(R.id.modFragment, here)
        // At rating 1, both Rate and Cancel just close the dialog without starting anything.
        for (close in intArrayOf(R.id.textViewRate, R.id.textViewCancel)) {
            nav.navigate(R.id.ratingDialog); idle()
            click(R.id.imageViewStarFirst, true)
            click(close, true)
            assertNull(shadowOf(activity).nextStartedActivity)
            assertEquals(R.id.modFragment, here)
        }
    }
}
