package com.dravorio.tropale

import ads.AdChoice
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import ads.AdManager
import ads.BackgroundTaskCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows an app-open ad each time the whole process comes to the foreground, with interstitial
 * fallbacks when it fails. The constructor registers the object for both activity callbacks and
 * process lifecycle events and starts a first app-open load. The activity callbacks keep the
 * activity field pointing at the most recently started or resumed activity. On each process
 * ON_START, a coroutine polls AdManager until the app-open ad is valid, and the second block given
 * to BackgroundTaskCoroutine shows it on that activity, then tries AdMob, then Yandex or StartApp.
 */
class AppOpenManager(app: ThisApp) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set by onActivityStarted and onActivityResumed; onActivityDestroyed clears it for whichever
     * activity is destroyed, even one that is not the current one.
     */
    var activity: Activity? = null

    init {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Loading here lets an ad already be valid by the first ON_START; the empty callback
        // ignores the load result.
        AdManager.loadAppOpen(app) {}
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        this.activity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Each foreground start gets a fresh Job that nothing here stores or cancels, so loops
        // from earlier starts are not stopped by later ones.
        Job().let {
            CoroutineScope(Dispatchers.Main + it).launch(
                Dispatchers.IO,
                block = BackgroundTaskCoroutine({
                    // Polls every 110 ms with no upper limit, so this block ends only once
                    // isAppOpenValid returns true.
                    while (!AdManager.isAppOpenValid()) delay(110)
                }, {
                    // Checked again because the load state and current activity may change before
                    // this block runs. The fallbacks use the activity the open ad was shown on.
                    if (AdManager.isAppOpenValid())
                        activity?.let { a ->
                            AdManager.showAppOpen(a) { loaded ->
                                if (!loaded) AdManager.showAdmobInterstitial(a) { shown ->
                                    if (!shown) when {
                                        AdChoice.prefersYandex(a) ->
                                            AdManager.showYandexInterstitial(a)
                                        else -> AdManager.showStartAppAd(a)
                                    }
                                }
                            }
                        }
                })
            )
        }
    }
}
