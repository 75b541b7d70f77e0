/*
 * Checks that TransformingSequence applies its function lazily, one element per next call, and
 * ends when the source does.
 */
package app.sequence

import org.junit.Assert.assertEquals
import org.junit.Test

class TransformingSequenceTest {

    @Test
    fun mapsEachElementOnlyWhenItIsTaken() {
        val seen = mutableListOf<Int>()
        val iterator = TransformingSequence(sequenceOf(1, 2, 3)) { seen += it; it * 10 }.iterator()
        // Creating the iterator alone maps nothing.
        assertEquals(emptyList<Int>(), seen)
        assertEquals(10, iterator.next())
        assertEquals(listOf(1), seen)
        assertEquals(listOf(20, 30), listOf(iterator.next(), iterator.next()))
        assertEquals(false, iterator.hasNext())
    }
}
