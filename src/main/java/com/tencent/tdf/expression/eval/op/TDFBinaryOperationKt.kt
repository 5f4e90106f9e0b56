/*
 * Shared error helper for binary operators, exposed to Java as TDFBinaryOperationKt; it logs the
 * operator and both operands through VLLogger and returns 0.
 */
@file:JvmName("TDFBinaryOperationKt")

package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.vectorlayout.vnutil.tool.VLLogger

private const val TAG = "TDFBinaryOperation"

internal fun logUnexpectedBinaryOperation(lhs: Any?, rhs: Any?, operationType: TDFASTOperationType): Any? {
    VLLogger.e(TAG, "Unexpected operation found: operation type = $operationType, lhs = $lhs, rhs = $rhs")
    return 0
}
