package com.dravorio.tropale

import adconfig.AdConfig
import adconfig.InitRunnable
import adsupport.AdExecutors
import adsupport.AdFlags
import adsupport.AdLog
import adsupport.AdSwitches
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.RemoteException
import android.util.Base64
import com.dravorio.tropale.push.PushMessages
import com.google.android.gms.ads.internal.client.o1_2
import com.google.android.gms.ads.internal.client.p1_2
import com.google.android.gms.internal.ads.oa
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.mobile.ads.common.MobileAds
import ads.RecommendCache
import helpers.RecommendsErrorListener
import helpers.RecommendsListener
import java.util.Objects
import listeners.GoogleAdsInitListener
import listeners.YandexAdsInitListener
import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import pink.mods.portals.R
import startup.StartupHelper
import startup.StartupListener

/**
 * Sets up analytics, push notifications, startup config, several ad SDKs and a recommendations
 * feed when the application is created. AppMetrica is activated in every process of the app. All
 * the other setup runs only inside the loop over running processes, for the entry whose pid is
 * this process and whose process name equals the package name. Inside it, the order is: the
 * notification channel and daily push schedule, the startup request, Google Mobile Ads setup,
 * Yandex ads, the AppOpenManager, StartApp settings, and a Volley GET whose JSON array is handed
 * to RecommendsListener.
 */
class ThisApp : Application() {
    companion object {
        @JvmField
        val defaultFlag = 0
    }

    override fun onCreate() {
        super.onCreate()
        run {
            // The AppMetrica key comes from a string resource; the built config is passed to
            // activate, and auto tracking is then enabled with this Application.
            applicationContext.getString(R.string.app_metrica_key).run {
                YandexMetricaConfig.newConfigBuilder(this)
                    .build()
            }.run {
                YandexMetrica.activate(applicationContext, this)
                YandexMetrica.enableActivityAutoTracking(this@ThisApp)
            }
        }

        // Pids are unique in the list, so the block below runs at most once, and only in the
        // process named after the package; other processes of the app skip all SDK setup.
        val myPid = android.os.Process.myPid()
        getSystemService(Context.ACTIVITY_SERVICE).run {
            this as ActivityManager
        }.runningAppProcesses.forEach {
            if (it.pid == myPid && packageName == it.processName) {
                PushMessages.run {
                    // On API 26 and up the channel push_channel is built with the app name as its
                    // label and registered; below that both steps are skipped, but scheduleDaily
                    // still runs.
                    if (Build.VERSION.SDK_INT >= 26) run {
                        val name = getString(R.string.app_name)
                        val importance = NotificationManager.IMPORTANCE_DEFAULT
                        NotificationChannel("push_channel", name, importance)
                    }.run {
                        getSystemService(Context.NOTIFICATION_SERVICE).run {
                            this as NotificationManager
                        }.createNotificationChannel(this)
                    }
                    scheduleDaily(this@ThisApp)
                }

                // The StartupHelper instance is handed to its own listener together with the
                // application.
                StartupHelper().run {
                    request(this@ThisApp).addListener(StartupListener(this, this@ThisApp))
                }

                // Inside this scope, this is the GoogleAdsInitListener object, which is queued or
                // notified depending on the manager's state.
                GoogleAdsInitListener.run {
                    val manager = p1_2.c()
                    // Three cases under the lock: with d set the listener is only added to list a;
                    // with e set onComplete runs at once with b(); otherwise d is set and the
                    // listener queued before setup starts, so a second call during setup takes the
                    // first branch.
                    synchronized(manager.b) {
                        if (manager.d) {
                            p1_2.c().a.add(this)
                        } else if (manager.e) {
                            onComplete(manager.b())
                        } else {
                            manager.d = true
                            p1_2.c().a.add(this)
                            // A RemoteException from these calls is only logged; execution still
                            // continues to AdFlags.load and the init dispatch below.
                            try {
                                manager.f(this@ThisApp)
                                manager.c.M1(o1_2(manager))
                                manager.c.Z0(oa())
                                Objects.requireNonNull(manager.f)
                                Objects.requireNonNull(manager.f)
                            } catch (e: RemoteException) {
                                AdLog.error("MobileAdsSettingManager initialization failed", e)
                            }
                            // Runs before the backgroundInit flag is read; every switch and flag
                            // value is cast with as Boolean, so a non-Boolean value throws
                            // ClassCastException.
                            AdFlags.load(this@ThisApp)
                            // Initialization runs on an executor when enabled, otherwise right here
                            if (AdSwitches.primary.value() as Boolean &&
                                AdConfig.instance.flags.get(AdFlags.backgroundInit) as Boolean
                            ) {
                                AdLog.info("Initializing on bg thread")
                                AdExecutors.background.execute(InitRunnable(manager, this@ThisApp, this, 0))
                            } else if (AdSwitches.secondary.value() as Boolean) {
                                // Reached when the primary switch or backgroundInit is false; with
                                // the secondary switch on, backgroundInit alone picks the
                                // secondary executor over an inline call.
                                if (AdConfig.instance.flags.get(AdFlags.backgroundInit) as Boolean) {
                                    AdExecutors.secondary.execute(InitRunnable(manager, this@ThisApp, this, 1))
                                } else {
                                    AdLog.info("Initializing on calling thread")
                                    manager.e(this@ThisApp, null, this)
                                }
                            } else {
                                AdLog.info("Initializing on calling thread")
                                manager.e(this@ThisApp, null, this)
                            }
                        }
                    }
                }
                // Yandex Mobile Ads is initialized whatever happened in the Google branch above,
                // and reports to YandexAdsInitListener.
                MobileAds.initialize(this, YandexAdsInitListener)

                // The instance is not stored; it stays reachable through the callbacks it
                // registers in its constructor.
                AppOpenManager(this)
                StartAppAd.disableSplash()
                StartAppSDK.setTestAdsEnabled(false)
                RecommendCache.run {
                    // The resource is URL-safe Base64. The decoded text, in UTF-8, is
                    // passed to the JSON request.
                    Base64.decode(getString(R.string.recommends), Base64.URL_SAFE).run {
                        String(this, Charsets.UTF_8)
                    }.run {
                        // With a null request body this is a plain GET; the parsed array goes to
                        // RecommendsListener and failures go to RecommendsErrorListener.
                        Volley.newRequestQueue(this@ThisApp).add(
                            JsonArrayRequest(Request.Method.GET, this, null, RecommendsListener, RecommendsErrorListener)
                        )
                    }
                }
            }
        }
    }
}
