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
  var adConfigs: List<FileItem> = emptyList()
}
