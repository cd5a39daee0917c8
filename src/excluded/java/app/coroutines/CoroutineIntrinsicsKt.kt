/*
 * Builds an unstarted, uninterceptored continuation for a suspending function with a receiver,
 * choosing its wrapper by the completion's context, and gives a way to wrap a continuation with
 * its interceptor; resuming the returned continuation runs the block.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

fun <R, T> Function2<R, Continuation<T>, Any?>.createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>,
): Continuation<Unit> {
    // Everything after this uses the probe's result, so the coroutine completes through it.
    val probeCompletion = probeCoroutineCreated(completion)
    // Blocks that are BaseContinuationImpl create the continuation themselves; any other block is
    // wrapped by one of the two classes below.
    return if (this is BaseContinuationImpl) {
        this.create(receiver, probeCompletion)
    } else {
        val context: CoroutineContext = probeCompletion.context
        // Only an empty context picks RestrictedCoroutine; any other context is kept by
        // ContextualCoroutine.
        if (context === EmptyCoroutineContext) {
            RestrictedCoroutine(probeCompletion, this, receiver)
        } else {
            ContextualCoroutine(probeCompletion, context, this, receiver)
        }
    }
}

/**
 * Non-ContinuationImpl continuations come back unchanged.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
