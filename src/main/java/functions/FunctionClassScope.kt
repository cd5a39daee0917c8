package functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class FunctionClassScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        return with(containingClass as FunctionClassDescriptor) {
            // Only the Function and SuspendFunction kinds yield an entry, flagged true just for
            // the suspend kind; other kinds yield none.
            // kotlin-reflect's shaded classes carry no Kotlin metadata: `Factory!!` reads the companion
            // field, since a plain `Factory.create` resolves to the nested class of the same name.
            when (functionTypeKind) {
                FunctionTypeKind.Function.INSTANCE -> listOf(FunctionInvokeDescriptor.Factory!!.create(this, false))
                FunctionTypeKind.SuspendFunction.INSTANCE -> listOf(FunctionInvokeDescriptor.Factory!!.create(this, true))
                else -> emptyList()
            }
        }
    }
}
