/*
 * Runs a two-argument suspending block with a receiver as a one-step coroutine bound to the given
 * context. The first resume invokes the block with this object as its continuation. A later resume
 * hands back the block's result or rethrows its failure, and any further resume throws.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContextualCoroutine<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    private val block: Function2<R, Continuation<T>, Any?>,
    private val receiver: R,
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    // 0: not started, 1: block invoked, 2: completed
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                block.invoke(receiver, this as Continuation<T>)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
