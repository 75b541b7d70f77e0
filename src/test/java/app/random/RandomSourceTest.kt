/*
 * Draws 20 ints from each source and fails if all 20 are equal. The message is the source's
 * toString.
 */
package app.random

import org.junit.Assert.assertTrue
import org.junit.Test

class RandomSourceTest {

    // Each source gives ints that are not all the same
    @Test
    fun eachSourceGivesInts() {
        val sources = listOf(RandomSource.Default, DefaultRandomSource(), JvmRandomSource())
        for (source in sources) {
            assertTrue(source.toString(), (1..20).map { source.nextInt() }.toSet().size > 1)
        }
    }
}
