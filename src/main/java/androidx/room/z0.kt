package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * `CoroutineContext.Element` holding a continuation interceptor.
 */
internal class z0(
    /**
     * The interceptor carried by this element.
     */
    @get:JvmName("a")
    val n: ContinuationInterceptor
) : CoroutineContext.Element {
    /**
     * The key is the companion object, so a context holds at most one z0 and lookups by that key
     * find it.
     */
    override val key: CoroutineContext.Key<z0>
        get() = a

    companion object a : CoroutineContext.Key<z0>
}
