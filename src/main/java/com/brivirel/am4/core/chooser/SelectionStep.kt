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
