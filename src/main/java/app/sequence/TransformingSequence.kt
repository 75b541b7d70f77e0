/*
 * Lazily maps a sequence: each iterator() opens a fresh source iterator and applies transformer
 * once per next call, caching nothing.
 */
package app.sequence

internal class TransformingSequence<T, R>
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    public override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            val iterator = sequence.iterator()
            override fun next(): R = transformer(iterator.next())
            override fun hasNext(): Boolean = iterator.hasNext()
        }
    }
}
