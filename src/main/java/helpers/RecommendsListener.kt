/*
 * Volley success listener: it turns the received JSON array back into text, parses it with Gson as
 * RecommendModel items, and replaces RecommendCache.recommendations with them as a list.
 */
package helpers

import ads.RecommendCache
import ads.RecommendListType
import com.android.volley.Response
import com.dravorio.tropale.network.data.RecommendModel
import com.google.gson.Gson
import org.json.JSONArray

/** The recommendations list, parsed into RecommendCache. */
object RecommendsListener : Response.Listener<JSONArray> {
  override fun onResponse(response: JSONArray) {
    RecommendCache.recommendations =
        Gson().fromJson<Collection<RecommendModel>>(response.toString(), RecommendListType().type).toList()
  }
}
