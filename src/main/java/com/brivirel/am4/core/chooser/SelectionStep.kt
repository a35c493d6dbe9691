package com.brivirel.am4.core.chooser

/**
 * One link of a selection chain; each step asks its upstream step for the value it requires.
 */
internal abstract class SelectionStep<Result, Required, Context> {

    var next: SelectionStep<Required, *, Context>? = null
        private set

    abstract fun select(context: Context): Result?

    fun <T> linkNext(next: SelectionStep<Required, T, Context>): SelectionStep<Required, T, Context> {
        this.next = next
        return next
    }
}

/**
 * Links [step] after the last step of this chain and returns the head, so a chain can be written as
 * `Head().add(Second()).add(Third())`. Each added step must take what the previous one requires.
 */
internal fun <S : SelectionStep<*, *, C>, C> S.add(step: SelectionStep<*, *, C>): S {
    var tail: SelectionStep<*, *, C> = this
    while (tail.next != null) tail = tail.next!!
    @Suppress("UNCHECKED_CAST")
    (tail as SelectionStep<Any?, Any?, C>).linkNext(step as SelectionStep<Any?, Any?, C>)
    return this
}
