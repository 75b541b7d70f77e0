/*
 * Gives each card kind the integer that code() returns, 1 for USER through 3 for TAG.
 */
package model

/**
 * The kinds of card in the trend answer, by their type code.
 */
enum class CardType(private val value: Int) {
    USER(1),
    SOUND(2),
    TAG(3);

    fun code(): Int = value
}
