/*
 * Gson builds one mod record from JSON by nesting the title, content and meta_box objects into
 * TitleModel, DescriptionModel and FilesBoxModel, next to an id and an image URL.
 */
package com.dravorio.tropale.network.data

import com.google.gson.annotations.SerializedName as JsonKey

class ModModel(@field:JsonKey("id") val id: Int,
               @field:JsonKey("title") val titleModel: TitleModel,
               @field:JsonKey("content") val descriptionModel: DescriptionModel,
               @field:JsonKey("jetpack_featured_media_url") val imageUrl: String,
               @field:JsonKey("meta_box") val filesBoxModel: FilesBoxModel)
