/*
 * Gson reads the JSON "download_files" array into a list of FileModel entries.
 */
package com.dravorio.tropale.network.data

import com.google.gson.annotations.SerializedName as JsonKey

class FilesBoxModel(@field:JsonKey("download_files") val files: List<FileModel>)
