/*
 * Gson maps one entry of a JSON file list, with its ID, name, url and path.
 */
package com.dravorio.tropale.network.data

import com.google.gson.annotations.SerializedName as JsonKey

class FileModel(@field:JsonKey("ID") val id: Int, @field:JsonKey("name") val name: String, @field:JsonKey("url") val url: String,
                @field:JsonKey("path") val path: String)
