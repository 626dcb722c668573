package ads

import com.dravorio.tropale.network.data.RecommendModel
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type Collection<RecommendModel> so Gson can deserialize lists of it at
 * runtime.
 */
class RecommendListType : TypeToken<Collection<RecommendModel>>()
