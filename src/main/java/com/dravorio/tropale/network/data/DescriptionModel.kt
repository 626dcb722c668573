package com.dravorio.tropale.network.data

import serialization.JsonKey

/**
 * Holds the "rendered" field of ModModel's "content" object.
 */
class DescriptionModel(@field:JsonKey("rendered") val description: String)
