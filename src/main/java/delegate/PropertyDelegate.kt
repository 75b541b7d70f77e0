/*
 * Read-only delegate contract: an implementation of getValue can back a Kotlin val through the by
 * keyword.
 */
package delegate

import kotlin.reflect.KProperty

interface PropertyDelegate<T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
