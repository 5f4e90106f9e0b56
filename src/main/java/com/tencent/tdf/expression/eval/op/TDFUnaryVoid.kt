/*
 * Unary void operation: a stateless singleton whose exec hands its operand back unchanged.
 */
package com.tencent.tdf.expression.eval.op

/**
 * void xxx 作用于变量，直接返回原值
 */
internal class TDFUnaryVoid private constructor() : TDFUnaryOperation {

    override fun exec(param: Any?): Any? {
        return param
    }

    companion object {
        val INSTANCE = TDFUnaryVoid()
    }

}
