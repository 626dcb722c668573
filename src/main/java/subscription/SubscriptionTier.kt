/*
 * Subscription level: StartupListener sets PREMIUM when purchased, else FREE.
 */
package subscription

enum class SubscriptionTier { FREE, PREMIUM }
