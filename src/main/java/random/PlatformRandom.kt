/*
 * Maps Random2's primitives onto a java.util.Random that subclasses supply through random.
 */
package random

import java.util.Random

/**
 * A [Random2] implementation that relays to [java.util.Random].
 */
public abstract class PlatformRandom : Random2() {
    public abstract val random: Random

    /**
     * bitCount 0 gives 0 because -0 shr 31 masks everything; for 1 to 32 the mask is -1, so
     * bitCount 3 keeps the top 3 bits.
     */
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and random.nextInt().ushr(32 - bitCount)

    override fun nextInt(): Int =
        random.nextInt()

    override fun nextIntBelow(until: Int): Int =
        random.nextInt(until)

    override fun nextLong(): Long =
        random.nextLong()
}
