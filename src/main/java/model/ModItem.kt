package model

import ads.AdSettings

/**
 * A mod of the list, from the API's ModModel. The content is the chosen file, else the first one.
 */
class ModItem(val id: Int, val name: String, val description: String, val pictureUrl: String,
              val premium: Boolean, val files: List<FileItem>) {
    @JvmField var nativeLayout = false
    val packageName = ""
    val contentUrl get() = (AdSettings.currentFile ?: files.first()).url
    val contentPath get() = (AdSettings.currentFile ?: files.first()).path
}
