package random

import java.util.Random

/** One [Random] per thread; get() returns the calling thread's. */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue() = Random()
}
