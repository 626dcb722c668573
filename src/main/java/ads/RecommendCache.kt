package ads

import com.dravorio.tropale.network.data.RecommendModel

// Cache simple pour les recommandations
object RecommendCache {
  /**
   * Starts empty and lives only in memory, so it is lost on restart.
   */
  var recommendations: List<RecommendModel> = emptyList()
}
