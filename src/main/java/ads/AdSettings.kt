package ads

import model.FileItem
import model.ModItem

/**
 * Process-wide mutable settings; every field starts at its default on each process start.
 */
object AdSettings {
  var adsEnabled = false
  var debugMode = false
  var currentSettings: FileItem? = null
  var currentConfig: ModItem? = null
  @JvmField var adConfigs: List<ModItem> = emptyList()
  var sessionActive = false
  var packageName: String? = null
}
