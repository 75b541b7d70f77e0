/*
 * Answers getRandom with the java.util.Random that its own RandomStorage instance returns.
 */
package app.random

import java.util.Random

internal class DefaultRandomSource : RandomBase() {

    val storage = RandomStorage()
    override fun getRandom(): Random {
        return storage.get()
    }
}
