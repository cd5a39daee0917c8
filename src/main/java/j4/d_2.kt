package j4

import org.jetbrains.kotlin.builtins.functions.FunctionClassDescriptor
import q5.i_2

class d_2(
    storageManager: i_2,
    containingClass: FunctionClassDescriptor
) : j5.e_2(storageManager, containingClass) {

    override fun h(): List<e_2> {
        return with(k() as FunctionClassDescriptor) {
            // Only the Function and SuspendFunction kinds yield an entry, flagged true just for
            // the suspend kind; other kinds yield none.
            when (L0()) {
                FunctionClassDescriptor.c_2.Function -> listOf(e_2.D.a(this, false))
                FunctionClassDescriptor.c_2.SuspendFunction -> listOf(e_2.D.a(this, true))
                else -> emptyList()
            }
        }
    }
}
