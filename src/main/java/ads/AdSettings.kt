package ads

import model.FileItem
import model.ModItem

/**
 * Holds process-wide mutable state in one singleton, read and written directly without any
 * synchronization.
 */
object AdSettings {
  var fileChosen = false
  var debugMode = false
  var currentFile: FileItem? = null
  var currentMod: ModItem? = null
  @JvmField var mods: List<ModItem> = emptyList()
  var sessionActive = false
  var packageName: String? = null
}
