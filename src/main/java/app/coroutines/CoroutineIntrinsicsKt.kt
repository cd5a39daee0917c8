package app.coroutines

import n3.d_2
import n3.h_2
import p3.a_2
import p3.c_2
import p3.g_2
import w3.p_2

fun <R, T> p_2<R, d_2<T>, Any?>.a(
    receiver: R,
    completion: d_2<T>,
): d_2<Unit> {
    val probeCompletion = g_2.a(completion)
    // Blocks that are a_2 create the continuation themselves; any other block is wrapped by one of
    // the two classes below.
    return if (this is a_2) {
        this.e(receiver, probeCompletion)
    } else {
        val context: n3.g_2 = probeCompletion.c()
        if (context === h_2.e) {
            RestrictedCoroutine(probeCompletion, this, receiver)
        } else {
            ContextualCoroutine(probeCompletion, context, this, receiver)
        }
    }
}

fun <T> d_2<T>.b(): d_2<T> =
    (this as? c_2)?.l() ?: this
