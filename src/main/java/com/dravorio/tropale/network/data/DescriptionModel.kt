/*
 * Gson maps the JSON "rendered" string of a content object to description.
 */
package com.dravorio.tropale.network.data

import com.google.gson.annotations.SerializedName as JsonKey

class DescriptionModel(@field:JsonKey("rendered") val description: String)
