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

/**
 * Maps a binary operator type to its shared INSTANCE object. Any type not listed, unary and update
 * types included, yields null, so a null result means "not a binary operator" rather than an
 * error.
 */
internal fun getBinaryOperation(type: TDFASTOperationType): TDFBinaryOperation? {
    return when (type) {
        TDFASTOperationType.ADD -> TDFBinaryAdd.INSTANCE
        TDFASTOperationType.MINUS -> TDFBinaryMinus.INSTANCE
        TDFASTOperationType.MULTI -> TDFBinaryMulti.INSTANCE
        TDFASTOperationType.DIVIDE -> TDFBinaryDivide.INSTANCE
        TDFASTOperationType.MOD -> TDFBinaryMod.INSTANCE

        TDFASTOperationType.BIT_AND -> TDFBinaryBitAnd.INSTANCE
        TDFASTOperationType.BIT_OR -> TDFBinaryBitOr.INSTANCE
        TDFASTOperationType.BIT_XOR -> TDFBinaryBitXOr.INSTANCE

        TDFASTOperationType.EQUAL -> TDFBinaryEqual.INSTANCE
        TDFASTOperationType.NOT_EQUAL -> TDFBinaryNotEqual.INSTANCE

        TDFASTOperationType.BIT_SHIFT_LEFT -> TDFBinaryBitShiftLeft.INSTANCE
        TDFASTOperationType.BIT_SHIFT_RIGHT -> TDFBinaryBitShiftRight.INSTANCE

        TDFASTOperationType.LESS -> TDFBinaryLess.INSTANCE
        TDFASTOperationType.LESS_THAN_OR_EQUAL -> TDFBinaryLE.INSTANCE
        TDFASTOperationType.GREATER -> TDFBinaryGreater.INSTANCE
        TDFASTOperationType.GREATER_THAN_OR_EQUAL -> TDFBinaryGE.INSTANCE

        // LOGIC_AND and LOGIC_OR resolve through this same table as the arithmetic and comparison
        // operators.
        TDFASTOperationType.LOGIC_AND -> TDFBinaryLogicAnd.INSTANCE
        TDFASTOperationType.LOGIC_OR -> TDFBinaryLogicOr.INSTANCE

        else -> null
    }
}

/**
 * Unary counterpart: only the six prefix operators below resolve; every other type, binary ones
 * included, returns null.
 */
internal fun getUnaryOperation(type: TDFASTOperationType): TDFUnaryOperation? {
    return when (type) {
        TDFASTOperationType.UNARY_PLUS -> TDFUnaryPlus.INSTANCE
        TDFASTOperationType.UNARY_MINUS -> TDFUnaryMinus.INSTANCE
        TDFASTOperationType.UNARY_EXCLAMATION -> TDFUnaryExclamation.INSTANCE
        TDFASTOperationType.UNARY_TILDE -> TDFUnaryTilde.INSTANCE

        // VOID and TYPE_OF are keyword operators but share the unary path with the symbol
        // operators above.
        TDFASTOperationType.VOID -> TDFUnaryVoid.INSTANCE
        TDFASTOperationType.TYPE_OF -> TDFUnaryTypeOf.INSTANCE

        else -> null
    }
}


/**
 * Update types are kept apart from unary ones. No type appears in more than one of these three
 * tables, so each type resolves in at most one lookup; keep the sets disjoint.
 */
internal fun getUpdateOperation(type: TDFASTOperationType): TDFUpdateOperation? {
    return when (type) {
        TDFASTOperationType.UPDATE_PLUS -> TDFUpdatePlus.INSTANCE
        TDFASTOperationType.UPDATE_MINUS -> TDFUpdateMinus.INSTANCE

        else -> null
    }
}
