package helpers

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/** A failed fetch leaves RecommendCache as it is. */
object RecommendsErrorListener : Response.ErrorListener {
  override fun onErrorResponse(error: VolleyError) {
    Log.w("Recommends", error)
  }
}
