// Stand-in for it.czerwinski:kotlin-util's Either (not served): a right-biased value that holds
// either a Left or a Right, with only the members the app calls.
package it.czerwinski.kotlin.util

sealed class Either<out L, out R> {
    abstract val isLeft: Boolean
    abstract val isRight: Boolean

    /** The Right value; throws NoSuchElementException on a Left. */
    abstract fun get(): R

    fun getOrNull(): R? = if (this is Right) value else null

    val left: LeftProjection<L> get() = LeftProjection(this)

    /** Applies left to a Left value or right to a Right value. */
    fun <T> fold(left: (L) -> T, right: (R) -> T): T = when (this) {
        is Left -> left(value)
        is Right -> right(value)
    }

    /** Runs action on a Left value; returns this either way. */
    fun onLeft(action: (L) -> Unit): Either<L, R> {
        if (this is Left) action(value)
        return this
    }
}

data class Left<out L>(val value: L) : Either<L, Nothing>() {
    override val isLeft get() = true
    override val isRight get() = false
    override fun get(): Nothing = throw NoSuchElementException("Either.get on Left")
}

data class Right<out R>(val value: R) : Either<Nothing, R>() {
    override val isLeft get() = false
    override val isRight get() = true
    override fun get(): R = value
}

class LeftProjection<out L>(private val either: Either<L, *>) {
    /** The Left value; throws NoSuchElementException on a Right. */
    fun get(): L = (either as? Left<L>)?.value ?: throw NoSuchElementException("Either.left.get on Right")

    fun getOrNull(): L? = (either as? Left<L>)?.value
}
