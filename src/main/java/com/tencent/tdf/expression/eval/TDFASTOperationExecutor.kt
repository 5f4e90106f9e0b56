package com.tencent.tdf.expression.eval

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.op.logUnexpectedBinaryOperation
import com.tencent.tdf.expression.eval.op.logUnexpectedUnaryOperation
import com.tencent.tdf.expression.eval.op.logUnexpectedUpdateOperation

/**
 * 操作符的执行器
 */
class TDFASTOperationExecutor {
    companion object {

        fun executeBinaryOperation(
            lhs: Any?,
            rhs: Any?,
            operationType: TDFASTOperationType
        ): Any? {
            // An unmapped operation type is passed to the log helper, and that helper's return
            // value becomes the result.
            val operation = getBinaryOperation(operationType)
                ?: return logUnexpectedBinaryOperation(lhs, rhs, operationType)
            return operation.exec(lhs, rhs)
        }

        /*
         * 一元操作符的执行器
         */
        fun executeUnaryOperation(param: Any?, operationType: TDFASTOperationType): Any? {
            val operation = getUnaryOperation(operationType)
                ?: return logUnexpectedUnaryOperation(param, operationType)
            return operation.exec(param)
        }

        /**
         * prefix is forwarded unchanged to the update operation, together with the operand.
         */
        fun executeUpdateOperation(
            param: Any?,
            prefix: Boolean,
            operationType: TDFASTOperationType
        ): Any? {
            val operation = getUpdateOperation(operationType)
                ?: return logUnexpectedUpdateOperation(param, prefix, operationType)
            return operation.exec(param, prefix)
        }

        /**
         * Same lookup as getBuiltInFunctionByName: only max, min and trim resolve, and other names
         * give null.
         */
        fun getBuiltInFunction(name: String): ((List<Any?>) -> Any?)? {
            return getBuiltInFunctionByName(name)
        }
    }
}
