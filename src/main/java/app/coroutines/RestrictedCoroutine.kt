package app.coroutines

import n3.d_2
import p3.i_2
import w3.p_2

class RestrictedCoroutine<R, T>(
    completion: d_2<T>,
    private val block: p_2<R, d_2<T>, Any?>,
    private val receiver: R,
) : i_2(completion as d_2<Any?>) {
    // 0: not started, 1: block invoked, 2: completed
    private var label = 0

    /**
     * The label advances before each step runs, so block is never invoked twice, and a third
     * resume throws IllegalStateException.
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
