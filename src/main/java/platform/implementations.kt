/*
 * defaultRandom makes a new ThreadLocalPlatformRandom on each call.
 */
package platform

import random.Random2
import random.ThreadLocalPlatformRandom

object implementations {
    fun defaultRandom(): Random2 = ThreadLocalPlatformRandom()
}
