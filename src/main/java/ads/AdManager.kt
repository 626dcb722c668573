/*
 * Loads and shows ads from AdMob, Yandex and StartApp through one singleton that keeps the loaded
 * ads and shared flags. Each load method stores its ad in a field, and the matching show method
 * reads that field. After an ad is dismissed, the show method clears the field and starts the next
 * load, so an ad is usually ready ahead of time. The adShowing flag is set when an ad appears and
 * cleared when it is dismissed, and showAppOpen and showAdmobInterstitial return early while it is
 * set. maybeShowOnResume tries AdMob and falls back to another network, and loadBanner swaps a
 * failed AdMob banner for a Yandex one.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.startapp.sdk.adsbase.StartAppAd
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import java.util.Date
import pink.mods.portals.R

object AdManager {
  var appOpenAd: AppOpenAd? = null
  var admobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd? = null
  var yandexInterstitial: InterstitialAd? = null
  var yandexLoading = false
  var appOpenLoadedAt = 0L
  var showOnResume = false
  var adShowing = false
  /**
   * One request object is shared by every AdMob load, including the banner.
   */
  val adRequest = com.google.android.gms.ads.AdRequest(com.google.android.gms.ads.AdRequest.Builder())

  fun loadAppOpen(context: Context, adLoaded: (Boolean) -> Unit) {
    // A fresh cached ad is reported as loaded at once, and no new request is made.
    if (isAppOpenValid()) {
      adLoaded(true)
      return
    }
    AppOpenAd.load(
        context,
        context.getString(R.string.app_ad_open),
        adRequest,
        1,
        object : AppOpenAd.AppOpenAdLoadCallback() {
          override fun onAdFailedToLoad(adError: LoadAdError) {
            // Clearing the timestamp along with the ad keeps isAppOpenValid false after a
            // failure.
            appOpenAd = null
            appOpenLoadedAt = 0L
            adLoaded(false)
          }

          override fun onAdLoaded(ad: AppOpenAd) {
            appOpenAd = ad
            // The load time is kept in milliseconds so isAppOpenValid can check the ad's age.
            appOpenLoadedAt = Date().time
            adLoaded(true)
          }
        },
    )
  }

  fun isAppOpenValid(): Boolean {
    // An ad counts as valid for 4 × 3,600,000 = 14,400,000 ms; an ad loaded at time t stops being
    // valid once the clock reaches t + 14,400,000.
    return appOpenAd != null && (Date().time - appOpenLoadedAt) < (4 * 3_600_000L)
  }

  fun showAppOpen(activity: Activity, onResult: (Boolean) -> Unit) {
    // The caller hears false at once, and a reload starts in the background so a later call can
    // show an ad.
    if (!isAppOpenValid()) {
      onResult(false)
      loadAppOpen(activity) {}
      return
    }
    if (adShowing) return
    appOpenAd?.apply {
      // The callback is attached before show so that the dismiss and failure events reach it.
      setFullScreenContentCallback(
          object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
              // The field must be nulled before reloading, or isAppOpenValid would stay true and
              // loadAppOpen would return without requesting a new ad.
              appOpenAd = null
              adShowing = false
              loadAppOpen(activity) {}
              onResult(true)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
              onResult(false)
            }

            override fun onAdShowedFullScreenContent() {
              adShowing = true
            }
          })
      show(activity)
    }
  }

  fun loadAdmobInterstitial(context: Context, adLoaded: (Boolean) -> Unit) {
    // A cached interstitial is reused whatever its age; only dismissal or a failed load clears it.
    if (admobInterstitial != null) {
      adLoaded(true)
      return
    }
    com.google.android.gms.ads.interstitial.InterstitialAd.load(
        context,
        context.getString(R.string.app_ad_inter),
        adRequest,
        object : InterstitialAdLoadCallback() {
          override fun onAdFailedToLoad(adError: LoadAdError) {
            admobInterstitial = null
            adLoaded(false)
          }

          override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
            admobInterstitial = ad
            adLoaded(true)
          }
        },
    )
  }

  fun showAdmobInterstitial(activity: Activity, onResult: (Boolean) -> Unit) {
    if (adShowing) return
    val interstitial = admobInterstitial
    if (interstitial == null) {
      // The load starts first and false is reported at once, so the caller's fallback runs without
      // waiting for the load.
      loadAdmobInterstitial(activity) {}
      onResult(false)
      return
    }
    interstitial.setFullScreenContentCallback(
        object : FullScreenContentCallback() {
          override fun onAdDismissedFullScreenContent() {
            admobInterstitial = null
            adShowing = false
            loadAdmobInterstitial(activity) {}
            onResult(true)
          }

          override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            onResult(false)
          }

          override fun onAdShowedFullScreenContent() {
            adShowing = true
          }
        })
    interstitial.show(activity)
  }

  fun loadYandexInterstitial(context: Context, adLoaded: (Boolean) -> Unit) {
    // While a Yandex load is pending, more calls return without ever calling adLoaded.
    if (yandexLoading) return
    if (yandexInterstitial?.isLoaded == true) {
      adLoaded(true)
      return
    }
    // The new ad is stored before loading starts, so isLoaded checks see it even while it is still
    // loading.
    InterstitialAd(context)
        .also { yandexInterstitial = it }
        .apply {
          setAdUnitId(context.getString(R.string.ya_inter))
          setInterstitialAdEventListener(
              object : InterstitialAdEventListener {
                override fun onAdLoaded() {
                  yandexLoading = false
                  adLoaded(true)
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                  yandexLoading = false
                  yandexInterstitial?.destroy()
                  yandexInterstitial = null
                  adLoaded(false)
                }

                override fun onAdShown() {
                  adShowing = true
                }

                override fun onAdDismissed() {
                  // The shown ad is destroyed and the next one is preloaded, using the context
                  // captured by the first load.
                  yandexInterstitial?.destroy()
                  yandexInterstitial = null
                  loadYandexInterstitial(context) {}
                  adShowing = false
                }

                override fun onImpression(impression: ImpressionData?) {}

                override fun onAdClicked() {}

                override fun onLeftApplication() {}

                override fun onReturnedToApplication() {}
              },
          )
          loadAd(AdRequest.Builder().build())
          // Set after loadAd is called; either onAdLoaded or onAdFailedToLoad clears it again.
          yandexLoading = true
        }
  }

  fun showYandexInterstitial(context: Context) {
    if (yandexInterstitial?.isLoaded == true) {
      yandexInterstitial?.show()
    } else {
      // If no ad is loaded yet, this call starts a load and nothing is shown.
      loadYandexInterstitial(context) {}
    }
  }

  fun showStartAppAd(context: Context) {
    StartAppAd.showAd(context)
    // adShowing is cleared right after the StartApp call, without waiting for any StartApp
    // callback.
    adShowing = false
  }

  /**
   * Ne déclenche une pub qu'un appel sur deux. Si l'interstitiel AdMob n'est pas affiché, bascule
   * sur Yandex ou StartApp.
   */
  fun maybeShowOnResume(activity: Activity) {
    // Toggling makes calls 1, 3, 5 … go on and calls 2, 4, 6 … return here.
    showOnResume = !showOnResume
    if (!showOnResume) return
    showAdmobInterstitial(activity) { shown ->
      if (!shown) {
        if (AdChoice.prefersYandex(activity)) {
          showYandexInterstitial(activity)
        } else {
          showStartAppAd(activity)
        }
      }
    }
  }

  /**
   * Bannière AdMob ; en cas d'échec de chargement, elle est remplacée par une bannière Yandex
   * sticky.
   */
  fun loadBanner(layout: FrameLayout, activity: Activity) {
    // The AdMob request is sent only on the first layout pass, even though the listener stays
    // registered and fires on later passes.
    var initialLayoutComplete = false
    val admobView = AdView(activity)
    layout.addView(admobView)
    admobView.setAdListener(
        object : AdListener() {
          override fun onAdFailedToLoad(adError: LoadAdError) {
            val yaView = BannerAdView(activity)
            // Clears the AdMob view before the Yandex banner takes its place.
            layout.removeAllViews()
            layout.addView(yaView)
            yaView.setAdUnitId(activity.getString(R.string.ya_banner))
            // The width is worked out at failure time, when the layout has usually been measured.
            yaView.setAdSize(AdSize.stickySize(computeBannerWidth(layout, activity)))
            yaView.loadAd(AdRequest.Builder().build())
          }
        })
    layout.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            if (!initialLayoutComplete) {
              initialLayoutComplete = true
              admobView.setAdUnitId(activity.getString(R.string.app_ad_banner))
              admobView.loadAd(adRequest)
            }
          }
        },
    )
  }

  /**
   * Largeur disponible (dp) pour la bannière sticky Yandex : largeur du layout, ou celle de l'écran
   * si le layout n'est pas encore mesuré.
   */
  fun computeBannerWidth(layout: FrameLayout, activity: Activity): Int {
    // Example: the layout is not yet measured (width 0) on a 1080 px screen with density 2.75, so
    // 1080 / 2.75 = 392.7, which truncates to 392.
    val display = activity.windowManager.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    val totalWidth =
        layout.width.let { if (it == 0) metrics.widthPixels else it }.toFloat()
    val density = metrics.density
    val dWidth = totalWidth / density

    return dWidth.toInt()
  }
}
