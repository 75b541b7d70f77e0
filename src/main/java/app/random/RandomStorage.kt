/*
 * initialValue runs lazily, so a thread that never calls get() creates no Random.
 */
package app.random

import java.util.Random

// One Random per thread, made on that thread's first get().
internal class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random {
        return Random()
    }
}
