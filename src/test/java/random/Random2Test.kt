/*
 * Samples Random2's ranges 2000 times each, including a span wider than Int, and checks that empty
 * or reversed ranges are rejected.
 */
package random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class Random2Test {
    @Test
    fun rangesStayInsideAndEmptyIsRejected() {
        assertTrue(Random2.defaultRandom is ThreadLocalPlatformRandom)
        var high = false
        repeat(2000) {
            assertTrue(Random2.nextIntRange(-8, 8) in -8 until 8)
            assertTrue(Random2.nextIntRange(3, 10) in 3 until 10)
            assertTrue(Random2.nextIntRange(-(1 shl 30), 1 shl 30) in -(1 shl 30) until (1 shl 30))
            // The range [Int.MIN_VALUE, 1) holds 2^31 + 1 values, more than a positive Int can
            // count.
            assertTrue(Random2.nextIntRange(Int.MIN_VALUE, 1) <= 0)
            assertTrue(Random2.nextLongRange(0, 1L shl 32) in 0 until (1L shl 32))
            assertTrue(Random2.nextLongRange(7, 7 + (3L shl 33)) in 7 until 7 + (3L shl 33))
            val v = Random2.nextLongRange(0, 1L shl 40)
            assertTrue(v in 0 until (1L shl 40))
            // Records whether any sample used bits above bit 31.
            high = high || v >= 1L shl 32
            assertTrue(Random2.nextBits(5) in 0..31)
        }
        assertTrue(high)
        val e = assertThrows(IllegalArgumentException::class.java) { Random2.nextIntRange(5, 5) }
        // The message comes from rangeErrorMessage in util.
        assertEquals("Random range is empty: [5, 5).", e.message)
        // A range whose start is above its end is also rejected.
        assertThrows(IllegalArgumentException::class.java) { Random2.nextLongRange(9, 2) }
    }
}
