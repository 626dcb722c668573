package com.dravorio.tropale.network.data

import serialization.JsonKey

/**
 * Holds the "rendered" field of ModModel's "title" object.
 */
class TitleModel(@field:JsonKey("rendered") val title: String)
