package com.tencent.tdf.expression

import com.tencent.tdf.expression.ast.TDFAST

/**
 * AST Builder interface
 */
interface ITDFASTBuilder<T> {
    /**
     * @param data data to build AST
     */
    fun build(data:T): TDFAST?
}
