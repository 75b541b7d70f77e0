package app.random

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Callers should not keep the returned Random, because it belongs to the calling thread.
 */
class JvmRandomSource : RandomSource() {
    // Resolved on every access so each thread gets its own generator
    override val random: Random
        get() = ThreadLocalRandom.current()
}
