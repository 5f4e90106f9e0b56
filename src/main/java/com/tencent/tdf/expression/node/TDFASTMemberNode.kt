/*
 * Reads a property from a target value: evaluate builds the target and key getters once, and each
 * run of the returned closure resolves the target, then the key, asking the context's
 * invokeDelegate whenever a lookup yields null.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.objectForKey

class TDFASTMemberNode(
    private val target: TDFASTNode,
    private val property: TDFASTNode,
    private val computed: Boolean,
    private val optional: Boolean
) :
    TDFASTNode() {

    private fun createPropertyGetter(): (TDFASTEvalContext) -> Any? {
        return if (computed) {
            property.evaluate()
        } else {
            // For a non-computed access such as a.b, an identifier property is not evaluated; its
            // name "b" itself becomes the key.
            val o = property as? TDFASTIdentifierNode
            o?.let {
                {
                    o.name
                }
            } ?: let {
                property.evaluate()
            }
        }
    }

    override fun evaluate(): (TDFASTEvalContext) -> Any? {
        val targetNode = target as? TDFASTIdentifierNode
        val rootTargetName = targetNode?.name
        val targetGetter = target.evaluate()
        val propertyGetter = createPropertyGetter()
        return { context ->
            var targetVal = targetGetter(context)
            if (targetVal == null) {
                // A null target falls back to the delegate, keyed by the target's identifier name,
                // or by null when the target is not an identifier.
                targetVal = context.invokeDelegate.memberObject(context.dataContext, rootTargetName)
            }
            var propertyVal = propertyGetter(context)
            val result = targetVal?.objectForKey(propertyVal)
            if (result == null) {
                // A null from objectForKey, including a still-null target, goes to the delegate
                // instead.
                context.invokeDelegate.memberObject(targetVal, propertyVal)
            } else result
        }
    }

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.MEMBER
}
