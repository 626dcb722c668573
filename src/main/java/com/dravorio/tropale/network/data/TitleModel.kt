/*
 * Gson maps the JSON "rendered" string of a title object to title.
 */
package com.dravorio.tropale.network.data

import com.google.gson.annotations.SerializedName as JsonKey

class TitleModel(@field:JsonKey("rendered") val title: String)
