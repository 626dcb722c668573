package ads

/**
 * Holds two fixed inclusive ranges, 1100..5500 and 26..60, as constants.
 */
object BackoffConfig {
  val durationRange: LongRange = 1100L..5500L

  val stepCountRange: IntRange = 26..60
}
