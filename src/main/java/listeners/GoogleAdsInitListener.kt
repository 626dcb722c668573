package listeners

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** AdMob's initialisation listener; keeps the status it was told. */
object GoogleAdsInitListener : OnInitializationCompleteListener {
  var status: InitializationStatus? = null

  override fun onComplete(status: InitializationStatus) {
    this.status = status
  }
}
