package com.dravorio.tropale.view

import ads.AdSettings
import ads.RecommendCache
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import billing.SubscriptionState
import com.android.billingclient.api.BillingClient
import com.dravorio.tropale.view.start.StartFragment
import com.dravorio.tropale.view.sub.SubPlanFragment
import com.squareup.picasso.PicassoProvider
import localserver.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pink.mods.portals.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { LocalServer.start() }
    }

    private lateinit var ctl: ActivityController<Activity>
    private val host get() = ctl.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val nav get() = host.navController
    private val top get() = host.childFragmentManager.primaryNavigationFragment!!
    private val rows get() = ctl.get().findViewById<RecyclerView>(R.id.recyclerView)!!

    // Robolectric starts providers lazily; Picasso.get() needs its provider's context
    @Before fun picasso() { Robolectric.setupContentProvider(PicassoProvider::class.java) }

    @After fun reset() {
        // formatPeriod never calls start(), so ctl can be uninitialized at this point.
        if (::ctl.isInitialized) ctl.pause().stop().destroy()
        BillingClient.setPurchasedForTest(false)
        LocalServer.setDown(false)
        AdSettings.mods = emptyList()
        AdSettings.currentMod = null
    }

    /** Runs the main looper (and real time for IO threads) until ok(), 10 s at most. */
    private fun until(ok: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (ok()) return; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    private fun at(id: Int) = nav.currentDestination?.id == id

    /** Buys through the stand-in when paid; with skip the splash ends at once. */
    private fun start(paid: Boolean, skip: Boolean = true) {
        BillingClient.setPurchasedForTest(paid)
        // SubscriptionState.client must already exist from the application's start-up; the !!
        // fails the test otherwise.
        SubscriptionState.client!!.launchBillingFlow(null, null)
        ctl = Robolectric.buildActivity(Activity::class.java).setup()
        // Ends the splash wait at once. The idle below then runs the navigation that follows.
        if (skip) StartFragment.navigateImmediately(top as StartFragment)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun list() {
        // Waits for the recommendations first and only then opens the list, so the list can mix
        // them in. It then waits until more than one row is laid out.
        until { RecommendCache.recommendations.size == 4 }
        start(true)
        until { (ctl.get().findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 1 }
    }

    @Test fun splashFillsThenPlanWhenUnpaid() {
        start(false, false)
        until { (top as StartFragment).binding.progressBarStart.progress > 0 }
        until { at(R.id.subPlanFragment) }
    }

    @Test fun splashGoesToListWhenPaid() {
        start(true, false)
        until { at(R.id.mainFragment) }
    }

    @Test fun planShowsPricesAndPremiumClosesIt() {
        start(false)
        val b = (top as SubPlanFragment).binding
        // Shows the weekly price of $2.99 and the P3D trial turned into "3 days" by formatPeriod.
        assertEquals("Get everything for \$2.99", b.subscribeButton.text.toString())
        assertEquals("3 days free trial, then \$2.99 every week", b.noteText.text.toString())
        BillingClient.setPurchasedForTest(true)
        b.subscribeButton.performClick()
        until { at(R.id.mainFragment) }
    }

    @Test fun listAlternatesAndFailedFetchShowsSnackbar() {
        list()
        // Row types alternate between 0 and 1. In the tests below, row 0 opens mods[0] and row 1
        // starts recommendations[1].url.
        assertEquals(listOf(0, 1, 0, 1), (0..3).map { rows.adapter!!.getItemViewType(it) })
        assertEquals("Pink Portals Lite", AdSettings.mods[1].files[1].name)
        assertEquals("Nether Portal Plus", rows.getChildAt(0).findViewById<TextView>(R.id.textViewTitle)!!.text.toString())
        // With the server down, a second visit still shows 4 rows because the mods already in
        // AdSettings are reused without a fetch.
        LocalServer.setDown(true)
        nav.navigate(R.id.mainFragment) // a second visit reuses mods
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, rows.adapter!!.itemCount)
        // Once the mods are cleared, the next visit has to fetch, the fetch fails, and a snackbar
        // with the error text appears.
        AdSettings.mods = emptyList()
        nav.navigate(R.id.mainFragment)
        val found = ArrayList<View>()
        until { ctl.get().window.decorView.findViewsWithText(found, "Could not load the mods", View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
    }

    @Test fun rowOpensMod() {
        list()
        rows.getChildAt(0).performClick()
        until { at(R.id.modFragment) }
        assertSame(AdSettings.mods[0], AdSettings.currentMod)
    }

    @Test fun recommendationRowStartsItsUrl() {
        list()
        rows.getChildAt(1).performClick()
        val intent = shadowOf(ctl.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(RecommendCache.recommendations[1].url, intent.dataString)
    }

    @Test fun backOnListOpensPlanUntilPaidThenCloses() {
        start(false)
        nav.navigate(R.id.mainFragment)
        until { at(R.id.mainFragment) }
        // Unpaid, back on the list opens the plan. Once paid, back finishes the activity, which is
        // the same rule PlanObserver applies.
        ctl.get().onBackPressedDispatcher.onBackPressed()
        until { at(R.id.subPlanFragment) }
        BillingClient.setPurchasedForTest(true)
        (top as SubPlanFragment).binding.subscribeButton.performClick()
        until { at(R.id.mainFragment) }
        ctl.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(ctl.get().isFinishing)
    }

    @Test fun formatPeriod() {
        val f = SubPlanFragment()
        // The second argument drops a count of 1, so "P1W" becomes "week", while larger counts are
        // kept, as "P2Y" shows with "2 years".
        assertEquals("3 days", f.formatPeriod("P3D", false))
        assertEquals("week", f.formatPeriod("P1W", true))
        assertEquals("1 month", f.formatPeriod("P1M", false))
        assertEquals("2 years", f.formatPeriod("P2Y", true))
    }
}
