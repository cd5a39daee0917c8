/*
 * Uses the same one-step state machine as ContextualCoroutine, but builds on
 * RestrictedContinuationImpl, so no context is passed in. Label 0 invokes the block, label 1
 * returns the resumed value or rethrows its failure, and anything after that throws.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class RestrictedCoroutine<R, T>(
    completion: Continuation<T>,
    private val block: Function2<R, Continuation<T>, Any?>,
    private val receiver: R,
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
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
