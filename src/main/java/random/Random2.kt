/*
 * Builds random values from a few primitives: nextBits, nextInt, nextIntBelow and nextLong. From
 * these it derives booleans and uniform values in half-open ranges. The companion Default is
 * itself a Random2 that forwards every call to an instance from platform.implementations.
 */
package random

import java.io.Serializable
import platform.implementations
import util.log2
import util.rangeErrorMessage

abstract class Random2 {
    companion object Default : Random2(), Serializable {
        /**
         * The platform-provided instance that every call on [Default] relays to.
         */
        val defaultRandom: Random2 = implementations.defaultRandom()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)
        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextIntBelow(until: Int): Int = defaultRandom.nextIntBelow(until)
        override fun nextIntRange(from: Int, until: Int): Int = defaultRandom.nextIntRange(from, until)
        override fun nextLong(): Long = defaultRandom.nextLong()
        override fun nextLongRange(from: Long, until: Long): Long = defaultRandom.nextLongRange(from, until)
    }

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    open fun nextBoolean(): Boolean = nextBits(1) != 0

    abstract fun nextIntBelow(until: Int): Int

    open fun nextIntRange(from: Int, until: Int): Int {
        require(until > from) { rangeErrorMessage(from, until) }

        val n = until - from

        // A span that overflows to exactly Int.MIN_VALUE is 2^31 and passes the power-of-two test;
        // any other overflow goes to the full-int loop below.
        if (n > 0 || n == Int.MIN_VALUE) {
            // n and -n == n holds only for powers of two, e.g. 8 and -8 give 8, so adding a
            // log2(n)-bit draw to from needs no retries.
            if (n and -n == n) {
                val nBits = log2(n)
                return from + nextBits(nBits)
            }

            var bits: Int
            var v: Int
            do {
                bits = nextInt().ushr(1)
                v = bits % n
            } while (bits - v + (n - 1) < 0)
            return from + v
        } else {
            // The range covers more than half of all ints here, so each full nextInt lands inside
            // more than half the time.
            while (true) {
                val rnd = nextInt()
                if (rnd in from until until) return rnd
            }
        }
    }

    abstract fun nextLong(): Long

    open fun nextLongRange(from: Long, until: Long): Long {
        require(until > from) { rangeErrorMessage(from, until) }

        val n = until - from

        if (n > 0) {
            val v = if (n and -n == n) {
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()

                // For a power of two the single set bit is in one half: nLow != 0 means n < 2^32
                // and log2(nLow) bits suffice; nHigh == 1 means n = 2^32, which needs 32 unsigned
                // bits; otherwise log2(nHigh) high bits join 32 random low bits.
                when {
                    nLow != 0 -> {
                        val lowBits = nextBits(log2(nLow)).toLong() and 0xFFFFFFFFL
                        lowBits
                    }

                    nHigh != 1 -> {
                        val highBits =
                            (nextBits(log2(nHigh)).toLong() shl 32) +
                                (nextInt().toLong() and 0xFFFFFFFFL)
                        highBits
                    }

                    else -> {
                        (nextInt().toLong() and 0xFFFFFFFFL)
                    }
                }
            } else {
                var bits: Long
                var v: Long
                do {
                    bits = nextLong().ushr(1)
                    v = bits % n
                } while (bits - v + (n - 1) < 0L)
                v
            }
            return from + v
        } else {
            // The range covers more than half of all longs here, so a full nextLong lands inside
            // more than half the time.
            while (true) {
                val rnd = nextLong()
                if (rnd in from until until) return rnd
            }
        }
    }
}
