/*
 * Maps FlatBuffer enum shorts to AST enum values by position in each values array; an out-of-range
 * short throws, and build catches it.
 */
package com.tencent.tdf.expression.ast

import com.tencent.tdf.expression.base.TDFASTLiteralValueType
import com.tencent.tdf.expression.base.TDFASTOperationType

internal fun Short.toLiteralValueType(): TDFASTLiteralValueType {
    return TDFASTLiteralValueType.values[this.toInt()]
}

internal fun Short.toOperationType(): TDFASTOperationType {
    return TDFASTOperationType.values[this.toInt()]
}
