/*
 * Error helper for unary operators: it logs through TDFLogger and returns the operand itself, so a
 * failed operation passes its input through.
 */
@file:JvmName("TDFUnaryOperationKt")

package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.expression.base.TDFASTOperationType

private const val TAG = "TDFUnaryOperation"

internal fun logUnexpectedUnaryOperation(param: Any?, operationType: TDFASTOperationType): Any? {
    TDFLogger.e(TAG, "Unexpected operation found: operation type = $operationType, param = $param")
    return param;
}
