package com.tencent.tdf.expression

import com.tencent.tdf.expression.ast.FBASTBuilder

/**
 * AST Builder Factory
 */
object TDFASTBuilderFactory {
    /**
     * FlatBuffer AST Builder
     */
    val FBASTBuilder: FBASTBuilder by lazy {
        // Created on first access, then one builder is shared by every caller.
        FBASTBuilder()
    }
}
