package app.platform

import app.random.RandomSource
import app.random2.JvmRandomSource

/**
 * Holds the platform's random implementations; RandomSource.Default takes its instance from here.
 */
internal object RandomContextHolder {

    val implementations = Implementations()

    class Implementations {
        // The JVM's per-thread generator
        fun getRandomSource(): RandomSource {
            return JvmRandomSource()
        }
    }
}
