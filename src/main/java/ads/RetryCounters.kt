package ads

/**
 * Two mutable process-wide counters starting at zero; rating is exposed as a Java field.
 */
object RetryCounters {
  @JvmField var rating = 0
  var checkCount = 0
}
