/*
 * Builds a map from key to parsed AST for every keyed expression of a FlatBuffer card, once at
 * construction; getAST only reads that map.
 */
package com.tencent.tdf.expression

import com.tencent.tdf.expression.ast.TDFAST
import com.tencent.vectorlayout.protocol.FBKeyExpr
import com.tencent.vectorlayout.protocol.FBProgram
import com.tencent.vectorlayout.protocol.FBTDFCard

/**
 * TDF expression
 */
class TDFExpression(fbCard: FBTDFCard) {
    val astMap: HashMap<String, TDFAST>

    init {
        val map = HashMap<String, TDFAST>()
        val expr = FBKeyExpr()
        val program = FBProgram()
        for (i in 0 until  fbCard.expressionLength()) {
            fbCard.expression(expr, i)
            // A missing key or program, or a failed build, skips the entry; a repeated key keeps
            // its last AST.
            expr.key()?.let { key ->
                expr.expression(program)?.let {
                    TDFASTBuilderFactory.FBASTBuilder.build(it)?.let {ast ->
                        map[key] = ast
                    }
                }
            }
        }
        astMap = map
    }

    fun getAST(astId: String): TDFAST? {
        return astMap[astId]
    }
}
