/*
 * Backs app.random.RandomSource with a java.util.Random that a subclass supplies, and forwards
 * nextInt to it.
 */
package random

import java.util.Random

/**
 * A RandomSource whose generator is a property, read on every call.
 */
abstract class RandomSource : app.random.RandomSource() {

    abstract val random: Random

    override fun nextInt(): Int {
        return random.nextInt()
    }
}
