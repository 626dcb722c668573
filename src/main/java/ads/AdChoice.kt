package ads

import android.app.Activity
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat

/** Yandex on devices whose system locale is Russian (MainFragment picks its address the same way), else StartApp. */
object AdChoice {
  fun prefersYandex(activity: Activity) =
      ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language == "ru"
}
