package ads

/**
 * Both counters start at zero and last for the process lifetime.
 */
object RetryCounters {
  @JvmField var maxRetries = 0
  var retryCount = 0
}
