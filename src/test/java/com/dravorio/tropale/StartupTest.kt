/*
 * Drives the application's start-up under Robolectric and checks what it sets up: metrica, the
 * push channel and alarm, the ad SDKs, the app-open ad, the free tier and the recommendations
 * served by LocalServer. Further tests cover ad fallbacks, the interstitial cadence, the banner
 * width, the app-open ad's age limit and BackgroundTaskCoroutine. AdManager and
 * AdRequest.failLoads are static and outlive a single test, so clean() and reset() put them back
 * before and after each test. LocalServer is started once for the whole class.
 */
package com.dravorio.tropale

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.AdManager
import ads.BackgroundTaskCoroutine
import ads.RecommendCache
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import billing.SubscriptionState
import com.dravorio.tropale.view.Activity
import com.google.android.gms.ads.AdError
import com.yandex.metrica.YandexMetrica
import com.yandex.mobile.ads.banner.BannerAdView
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.GoogleAdsInitListener
import listeners.YandexAdsInitListener
import localserver.LocalServer
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pink.mods.portals.R
import subscription.SubscriptionTier

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { LocalServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val am get() = app.getSystemService(AlarmManager::class.java)!!
    private val alarms get() = shadowOf(am)
    private val nm get() = app.getSystemService(NotificationManager::class.java)!!
    private fun until(ok: () -> Boolean) {
        var n = 0
        // ok() is checked first, so there is no idle when the condition already holds. There are
        // at most 100 rounds of 50 ms, about 5 s, and the final assertTrue fails the test if the
        // condition is still false.
        while (!ok() && n++ < 100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(ok())
    }
    private fun activity() = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @After fun reset() { AdRequest.failLoads = false; AdManager.appOpenAd = null } // next app start loads afresh

    @Before fun clean() {
        AdRequest.failLoads = false
        // Starts every test with no cached interstitials and no pending show flags, so each test's
        // own loads decide what AdManager holds.
        AdManager.run { admobInterstitial = null; yandexInterstitial = null; yandexLoading = false; showOnResume = false; adShowing = false }
    }

    @Test fun startUp() {
        assertEquals(app.getString(R.string.app_metrica_key), YandexMetrica.activatedKey)
        assertNotNull(nm.getNotificationChannel("push_channel"))
        assertNotNull(alarms.peekNextScheduledAlarm())
        assertNotNull(GoogleAdsInitListener.status)
        assertTrue(YandexAdsInitListener.initialized)
        assertTrue(AdManager.isAppOpenValid()) // loaded by AppOpenManager
        assertEquals(SubscriptionTier.FREE, SubscriptionState.tier.value)
        // The recommendations arrive from the local server off the main thread, so the test polls
        // instead of asserting at once.
        until { RecommendCache.recommendations.size == 4 }
        assertEquals("Skin Maker", RecommendCache.recommendations[1].name)
    }

    @Test fun dailyPush() {
        // Cancelling the start-up alarm means the alarm found next must have been scheduled again
        // by the boot broadcast.
        am.cancel(alarms.peekNextScheduledAlarm()!!.operation!!)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // Fires the alarm's PendingIntent directly instead of advancing the clock.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val n = shadowOf(nm).getNotification(1000)
        assertEquals(app.getString(R.string.push_message), shadowOf(n).contentText)
        val tap = shadowOf(n.contentIntent)
        assertTrue(tap.isActivity)
        assertEquals(Activity::class.java.name, tap.savedIntent.component!!.className)
    }

    private fun appStart() {
        // Sending ON_STOP and then ON_START makes the process look like it left and then came back
        // to the foreground, which is the app start that shows the app-open ad.
        val owner = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        owner.handleLifecycleEvent(Event.ON_STOP)
        owner.handleLifecycleEvent(Event.ON_START)
    }

    @Test fun openAdShownOnStart() {
        // Keeps the ad loaded at start-up, so the wait below can only end once a new instance has
        // replaced it.
        val ad = AdManager.appOpenAd!!
        activity()
        appStart()
        until { AdManager.appOpenAd !== ad } // shown, dismissed, next one loaded
    }

    @Test @Config(qualifiers = "ru")
    fun openAdFailureFallsBackToYandex() {
        val older = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        // A fake ad that keeps the callback it is given and reports a show failure, so the
        // fallback path runs. The "ru" qualifier steers that fallback to Yandex.
        AdManager.appOpenAd = object : AppOpenAd() {
            var cb: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(c: FullScreenContentCallback) { cb = c }
            // an older activity goes away while the ad is up
            override fun show(a: android.app.Activity) { older.destroy(); cb!!.onAdFailedToShowFullScreenContent(AdError()) }
        }
        activity()
        appStart()
        until { AdManager.yandexInterstitial?.isLoaded == true }
        assertNotNull(AdManager.admobInterstitial) // AdMob was tried first: none cached, one loaded
    }

    @Test fun bannerFallsBackToYandex() {
        val a = activity()
        val box = FrameLayout(a)
        a.setContentView(box)
        AdManager.loadBanner(box, a)
        assertTrue(box.getChildAt(0) is AdView)
        // From here on, AdMob loads fail, and the box has to end up holding a Yandex banner
        // instead of the AdMob one.
        AdRequest.failLoads = true
        until { box.getChildAt(0) is BannerAdView }
    }

    @Test fun everySecondCallShows() {
        val a = activity()
        AdManager.loadAdmobInterstitial(a) {}
        val first = AdManager.admobInterstitial
        // The first call shows the cached ad and loads a new one. The second call shows nothing,
        // and the third call tries to show again.
        AdManager.maybeShowOnResume(a)
        val second = AdManager.admobInterstitial
        assertNotSame(first, second) // shown, then the next one loaded
        AdManager.maybeShowOnResume(a)
        assertSame(second, AdManager.admobInterstitial)
        AdRequest.failLoads = true
        AdManager.admobInterstitial = null
        AdManager.maybeShowOnResume(a) // AdMob fails; not ru, so StartApp, not Yandex
        assertNull(AdManager.yandexInterstitial)
    }

    @Test @Config(qualifiers = "w400dp-h700dp-xxhdpi")
    fun bannerWidthInDp() {
        val a = activity()
        val box = FrameLayout(a)
        assertEquals(400, AdManager.computeBannerWidth(box, a)) // unmeasured: screen width
        box.layout(0, 0, 1001, 50)
        // The box is 1001 px wide at xxhdpi (3 px per dp), and 1001 / 3 = 333.67 is truncated to
        // 333.
        assertEquals(333, AdManager.computeBannerWidth(box, a))
    }

    @Test fun openAdValidForFourHours() {
        // Four hours is 14,400,000 ms. An ad loaded 5 s less than that ago is still valid.
        AdManager.appOpenLoadedAt = Date().time - 4 * 3_600_000L + 5_000
        assertTrue(AdManager.isAppOpenValid())
        // Now the age is at least four hours, which counts as expired.
        AdManager.appOpenLoadedAt -= 5_000
        assertFalse(AdManager.isAppOpenValid())
    }

    @Test fun backgroundTaskThenBlockOnMain() {
        var worker: Thread? = null
        var onMain = false
        // The first block records the IO thread it runs on. The second block checks that it runs
        // on the main looper after the first one has finished.
        CoroutineScope(Dispatchers.Main + Job()).launch(Dispatchers.IO, block = BackgroundTaskCoroutine(
            { worker = Thread.currentThread() }, { onMain = worker != null && Looper.myLooper() == Looper.getMainLooper() }))
        until { onMain }
        assertNotSame(Looper.getMainLooper().thread, worker)
    }

    @Test fun throwingTaskSkipsBlock() {
        var ran = false
        // The handler takes the thrown error so the job completes instead of crashing the test,
        // and the second block must never run.
        val job = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }).launch(Dispatchers.IO,
            block = BackgroundTaskCoroutine({ error("fails") }, { ran = true }))
        until { job.isCompleted }
        assertFalse(ran)
    }
}
