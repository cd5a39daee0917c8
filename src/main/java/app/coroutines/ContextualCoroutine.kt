package app.coroutines

import n3.d_2
import n3.g_2
import p3.c_2
import w3.p_2

class ContextualCoroutine<R, T>(
    completion: d_2<T>,
    context: g_2,
    private val block: p_2<R, d_2<T>, Any?>,
    private val receiver: R,
) : c_2(completion as d_2<Any?>, context) {
    // 0: not started, 1: block invoked, 2: completed
    private var label = 0

    /**
     * This follows the same three-step order as RestrictedCoroutine, but the given context is
     * passed on. A third resume throws IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun j(result: Any?): Any? =
        when (label) {
            0 -> {
                label = 1
                k3.p_2.b(result)
                block.invoke(receiver, this as d_2<T>)
            }
            1 -> {
                label = 2
                k3.p_2.b(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
