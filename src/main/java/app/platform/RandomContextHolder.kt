/*
 * Serves RandomSource instances from a single Implementations object made with the holder; each
 * getRandomSource call returns a new JvmRandomSource.
 */
package app.platform

import app.random.JvmRandomSource
import app.random.RandomSource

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
