/*
 * Identifier node. Its closure reads the name from the context's data. When that yields null, it
 * asks the invoke delegate for a member with a null owner object.
 */
package com.tencent.tdf.expression.node

/**
 * 描述一个变量、一个可计算的函数，例如[aaa、fff]
 * @param name identifier名字
 */
internal class TDFASTIdentifierNode(val name: String) : TDFASTNode() {

    override fun evaluate(): TDFASTNodeFunc = { ctx ->
        val v = ctx.dataContext.opt(name)
        if (v == null) ctx.invokeDelegate.memberObject(null, name) else v
    }

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.IDENTIFIER
}
