/*
 * Logging fallback for update operations with an unexpected operation type: it writes an error
 * entry with the type, prefix flag and operand, then returns the operand unchanged.
 */
@file:JvmName("TDFUpdateOperationKt")

package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.vectorlayout.vnutil.tool.VLLogger

private const val TAG = "TDFUpdateOperation"

internal fun logUnexpectedUpdateOperation(
    param: Any?,
    prefix: Boolean,
    operationType: TDFASTOperationType
): Any? {
    VLLogger.e(
        TAG,
        "Unexpected operation found: operation type = $operationType, prefix = $prefix, param = $param")
    return param
}
