/*
 * Lazy member scope for a function class that contributes one function descriptor built by
 * FunctionClassDescriptorFactory. The class's kind selects the isKFunction flag, and kinds other
 * than Function and KFunction contribute no functions.
 */
package functions

import descriptors.FunctionDescriptor
import scopes.LazyClassMemberScope
import storage.StorageManager

class FunctionClassMemberScope(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : LazyClassMemberScope(storageManager, containingClass) {
    override fun getContributedFunctions(): List<FunctionDescriptor> {
        // The constructor only takes a FunctionClassDescriptor as containingClass, which is what
        // this cast relies on.
        val functionClass = containingClass as FunctionClassDescriptor
        // The Function and KFunction branches differ only in the isKFunction flag passed to the
        // factory.
        when (functionClass.functionKind) {
            FunctionClassKind.Function -> return listOf(
                FunctionClassDescriptorFactory.create(
                    functionClass,
                    isKFunction = false
                )
            )
            FunctionClassKind.KFunction -> return listOf(
                FunctionClassDescriptorFactory.create(
                    functionClass,
                    isKFunction = true
                )
            )
            else -> return emptyList()
        }
    }
}
