/*
 * Plain holder for an image, name and URL, with data-class equality and copy.
 */
package com.dravorio.tropale.network.data

data class RecommendModel(val img: String, val name: String, val url: String)
