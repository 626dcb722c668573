package listeners

import com.yandex.mobile.ads.common.InitializationListener

/** Yandex Mobile Ads' initialisation listener; notes that it finished. */
object YandexAdsInitListener : InitializationListener {
  var initialized = false

  override fun onInitializationCompleted() {
    initialized = true
  }
}
