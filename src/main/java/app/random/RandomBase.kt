/*
 * Each nextInt call asks getRandom() afresh, so a subclass can return a different Random per
 * thread.
 */
package app.random

import java.util.Random

/**
 * A RandomSource backed by a java.util.Random that the subclass supplies on each call.
 */
internal abstract class RandomBase : RandomSource() {

    abstract fun getRandom(): Random

    override fun nextInt(): Int {
        return getRandom().nextInt()
    }
}
