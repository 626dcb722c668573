package random

import java.util.Random

/**
 * A [Random2] implementation that relays to the [Random] held in [implStorage].
 */
public class ThreadLocalPlatformRandom : PlatformRandom() {
    public val implStorage: RandomStorage = RandomStorage()

    /**
     * The Random is fetched from implStorage on every access and is not kept in a field.
     */
    override val random: Random
        get() = implStorage.get()
}
