/*
 * Routes an operator type to a shared operation object from one of three tables (binary, unary or
 * update) and runs it on the given values. When a type has no entry, each execute method returns
 * what the matching log helper returns and never reaches exec. The companion holds no state, so
 * calls need no instance or setup.
 */
package com.tencent.tdf.expression.eval

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.op.TDFBinaryAdd
import com.tencent.tdf.expression.eval.op.TDFBinaryBitAnd
import com.tencent.tdf.expression.eval.op.TDFBinaryBitOr
import com.tencent.tdf.expression.eval.op.TDFBinaryBitShiftLeft
import com.tencent.tdf.expression.eval.op.TDFBinaryBitShiftRight
import com.tencent.tdf.expression.eval.op.TDFBinaryBitXOr
import com.tencent.tdf.expression.eval.op.TDFBinaryDivide
import com.tencent.tdf.expression.eval.op.TDFBinaryEqual
import com.tencent.tdf.expression.eval.op.TDFBinaryGE
import com.tencent.tdf.expression.eval.op.TDFBinaryGreater
import com.tencent.tdf.expression.eval.op.TDFBinaryLE
import com.tencent.tdf.expression.eval.op.TDFBinaryLess
import com.tencent.tdf.expression.eval.op.TDFBinaryLogicAnd
import com.tencent.tdf.expression.eval.op.TDFBinaryLogicOr
import com.tencent.tdf.expression.eval.op.TDFBinaryMinus
import com.tencent.tdf.expression.eval.op.TDFBinaryMod
import com.tencent.tdf.expression.eval.op.TDFBinaryMulti
import com.tencent.tdf.expression.eval.op.TDFBinaryNotEqual
import com.tencent.tdf.expression.eval.op.TDFBinaryOperation
import com.tencent.tdf.expression.eval.op.TDFUnaryExclamation
import com.tencent.tdf.expression.eval.op.TDFUnaryMinus
import com.tencent.tdf.expression.eval.op.TDFUnaryOperation
import com.tencent.tdf.expression.eval.op.TDFUnaryPlus
import com.tencent.tdf.expression.eval.op.TDFUnaryTilde
import com.tencent.tdf.expression.eval.op.TDFUnaryTypeOf
import com.tencent.tdf.expression.eval.op.TDFUnaryVoid
import com.tencent.tdf.expression.eval.op.TDFUpdateMinus
import com.tencent.tdf.expression.eval.op.TDFUpdateOperation
import com.tencent.tdf.expression.eval.op.TDFUpdatePlus
import com.tencent.tdf.expression.eval.op.logUnexpectedBinaryOperation
import com.tencent.tdf.expression.eval.op.logUnexpectedUnaryOperation
import com.tencent.tdf.expression.eval.op.logUnexpectedUpdateOperation

/**
 * 操作符的执行器
 */
class TDFASTOperationExecutor {
    companion object {

        /**
         * lhs and rhs reach exec in that order, so operand order is kept for non-commutative
         * operations such as minus.
         */
        fun executeBinaryOperation(
            lhs: Any?,
            rhs: Any?,
            operationType: TDFASTOperationType
        ): Any? {
            // For an unmapped type, the elvis returns the log helper's result at once.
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
         * prefix is forwarded unchanged to exec or, for an unmapped type, to the log helper.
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
         * Delegates to getBuiltInFunctionByName, so only max, min and trim resolve; other names
         * give null.
         */
        fun getBuiltInFunction(name: String): ((List<Any?>) -> Any?)? {
            return getBuiltInFunctionByName(name)
        }
    }
}

/**
 * Maps a binary operator type to its shared INSTANCE object. Any type not listed yields null, so a
 * null result means "not a binary operator" rather than an error. The operator tokens + and - are
 * one type each, looked up here for a binary node and in getUnaryOperation for a unary node.
 */
internal fun getBinaryOperation(type: TDFASTOperationType): TDFBinaryOperation? {
    return when (type) {
        // UNARY_MULTI, UNARY_DIVIDE and UNARY_MOD resolve only in this table; getUnaryOperation
        // has no entry for them.
        TDFASTOperationType.UNARY_PLUS -> TDFBinaryAdd.INSTANCE
        TDFASTOperationType.UNARY_MINUS -> TDFBinaryMinus.INSTANCE
        TDFASTOperationType.UNARY_MULTI -> TDFBinaryMulti.INSTANCE
        TDFASTOperationType.UNARY_DIVIDE -> TDFBinaryDivide.INSTANCE
        TDFASTOperationType.UNARY_MOD -> TDFBinaryMod.INSTANCE

        // The three BIT_SHIFT_ logical kinds map to the BitAnd, BitOr and BitXOr operations; the
        // shifts proper are BIT_SHIFT_LEFT and BIT_SHIFT_RIGHT below.
        TDFASTOperationType.BIT_SHIFT_AND -> TDFBinaryBitAnd.INSTANCE
        TDFASTOperationType.BIT_SHIFT_OR -> TDFBinaryBitOr.INSTANCE
        TDFASTOperationType.BIT_SHIFT_XOR -> TDFBinaryBitXOr.INSTANCE

        // STR_EQUAL and STR_NOT_EQUAL have no entry and fall through to else, returning null.
        TDFASTOperationType.EQUAL -> TDFBinaryEqual.INSTANCE
        TDFASTOperationType.NOT_EQUAL -> TDFBinaryNotEqual.INSTANCE

        TDFASTOperationType.BIT_SHIFT_LEFT -> TDFBinaryBitShiftLeft.INSTANCE
        TDFASTOperationType.BIT_SHIFT_RIGHT -> TDFBinaryBitShiftRight.INSTANCE

        TDFASTOperationType.LESS -> TDFBinaryLess.INSTANCE
        TDFASTOperationType.LESS_EQUAL -> TDFBinaryLE.INSTANCE
        TDFASTOperationType.GREATER -> TDFBinaryGreater.INSTANCE
        TDFASTOperationType.GREATER_EQUAL -> TDFBinaryGE.INSTANCE

        TDFASTOperationType.LOGIC_AND -> TDFBinaryLogicAnd.INSTANCE
        TDFASTOperationType.LOGIC_OR -> TDFBinaryLogicOr.INSTANCE

        else -> null
    }
}

/**
 * Unary counterpart: only the six prefix operators below resolve; every other type returns null.
 */
internal fun getUnaryOperation(type: TDFASTOperationType): TDFUnaryOperation? {
    // DELETE, IN and INSTANCE_OF appear in neither this table nor the binary one, so both lookups
    // return null for them.
    return when (type) {
        TDFASTOperationType.UNARY_PLUS -> TDFUnaryPlus.INSTANCE
        TDFASTOperationType.UNARY_MINUS -> TDFUnaryMinus.INSTANCE
        TDFASTOperationType.UNARY_EXCLAMATION -> TDFUnaryExclamation.INSTANCE
        TDFASTOperationType.UNARY_TILDE -> TDFUnaryTilde.INSTANCE

        TDFASTOperationType.VOID -> TDFUnaryVoid.INSTANCE
        TDFASTOperationType.TYPE_OF -> TDFUnaryTypeOf.INSTANCE

        else -> null
    }
}


/**
 * Update types are kept apart from unary ones; the node kind picks which table is asked.
 */
internal fun getUpdateOperation(type: TDFASTOperationType): TDFUpdateOperation? {
    // The ASSIGN_ compound kinds, RIGHT_SHIFT_EQUAL and LEFT_SHIFT_EQUAL are absent from all three
    // tables and yield null here too.
    return when (type) {
        TDFASTOperationType.UPDATE_PLUS -> TDFUpdatePlus.INSTANCE
        TDFASTOperationType.UPDATE_MINUS -> TDFUpdateMinus.INSTANCE

        else -> null
    }
}
