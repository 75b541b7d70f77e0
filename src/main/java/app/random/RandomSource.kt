package app.random

import app.platform.RandomContextHolder
import java.io.Serializable

abstract class RandomSource {

    abstract fun nextInt(): Int

    // Shared instance that delegates to the platform's default random source.
    companion object Default : RandomSource(), Serializable {

        /**
         * Resolved once, when the companion is first initialised. Every nextInt call then
         * delegates to it.
         */
        val instance: RandomSource = RandomContextHolder.implementations.getRandomSource()

        override fun nextInt(): Int {
            return instance.nextInt()
        }
    }
}
