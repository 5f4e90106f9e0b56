/*
 * Evaluates a precompiled expression, found in the context by astId, and turns its numeric result
 * into a length. During evaluation a delegate answers two kinds of lookup. Member keys such as pt,
 * px and rpx become per-unit ratios, and the _var function resolves the screen width or a
 * stylesheet constant in dp. A number result is taken as dp and passed through
 * TDFLengthUnitValue.execute with the same context. An empty id, a missing AST or a missing
 * context yields 0 and marks the value executed.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.expression.ast.TDFAST
import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate
import com.tencent.vectorlayout.protocol.FBCalcValueT
import org.json.JSONObject

class TDFCalcValue(rawValue: String, private val astId: String) : TDFAttributeValue(rawValue) {

    companion object {

        private const val TAG = "TDFCalcValue"
        private const val FUNC_NAME_VAR = "_var"
        private const val PARAM_SCREEN_WIDTH = "sw"

        fun createWithFB(rawValue: String, fbValue: FBCalcValueT?): TDFCalcValue? {
            if (fbValue == null) return null

            return TDFCalcValue(rawValue, fbValue.getAstId())
        }
    }

    /**
     * Only the key is examined, and each unit ratio is divided by the density. For example, with
     * density 2 the "px" key yields 0.5.
     */
    private fun doGetMemberObject(memberObject: Any?, context: ITDFCssContext?): Any {
        return if (context == null || memberObject !is String) {
            // A null context or a non-string key gives 1, a neutral multiplier, and so does any
            // unknown unit key.
            1
        }
        else when (memberObject) {
            "pt" -> context.pt2pxRatio / context.density.toFloat()
            "px" -> 1 / context.density.toFloat()
            "rpx" -> context.rpx2pxRatio / context.density.toFloat()
            else -> 1
        }

    }

    private fun doInvokeFunction(name: String, params: List<*>, context: ITDFCssContext?): Any {

        var result: Any? = null

        // 只处理 _var
        if (FUNC_NAME_VAR == name) {
            result = invokeVarFunction(params, context)
        }
        // Any function other than _var leaves result null and so returns 0.
        return result ?: 0
    }

    private fun invokeVarFunction(params: List<*>, context: ITDFCssContext?): Any {
        // 只处理第一个只有参数
        // 如果第一个参数是 sw(screen width), 原生写死处理
        // 否则去读取 CSS constant，支持 px/pt/rpx/num 单位
        val firstParam = params.getOrNull(0)
        // A missing context, an empty parameter list or a first parameter that is not a string all
        // return 0.
        if (context == null || firstParam !is String) {
            return 0
        }

        return if (PARAM_SCREEN_WIDTH == firstParam) {
            // The context width goes through px2dp, so the result is in dp like every other
            // branch.
            context.px2dp(context.width.toFloat())
        }
        else {
            // The constant must be a TDFConstantComboValue whose WIDTH entry is a
            // TDFLengthUnitValue. Any other shape, or an unknown name, makes the chain null, and
            // the call returns 0.
            val lengthUnitValue =
                (context.styleSheet.queryConstant(firstParam) as? TDFConstantComboValue)
                    ?.getValue(
                        TDFAttributeTypes.WIDTH
                    ) as? TDFLengthUnitValue

            // 转换为 dp
            lengthUnitValue?.run {
                when (unitType) {
                    // DP and NUM values pass through as they are, and the other units are
                    // converted by the context. Unit types not listed give null, which ends as 0.
                    TDFLengthUnitType.DP -> numValue.toFloat()
                    TDFLengthUnitType.RPX -> context.rpx2dp(numValue.toFloat())
                    TDFLengthUnitType.PX -> context.px2dp(numValue.toFloat())
                    TDFLengthUnitType.PT -> context.pt2dp(numValue.toFloat())
                    TDFLengthUnitType.NUM -> numValue.toFloat()
                    else -> null
                }
            }
        } ?: 0

    }

    override fun execute(context: ITDFCssContext?): Any? {

        TDFLogger.d(TAG, "execute: astId:$astId, rawValue:$rawValue")

        if (astId.isEmpty()) {
            isExecutedFixed = true
            executedValue = 0
            return executedValue
        }

        // A null context also leaves tdfAST null, so it takes the same not-found path.
        val tdfAST = context?.getAST(astId)
        if (tdfAST == null) {
            TDFLogger.d(TAG, "can't find AST by astId")
            isExecutedFixed = true
            executedValue = 0
            return executedValue
        }

        val astContext = TDFASTEvalContext(
            JSONObject(),
            object : TDFASTInvokeDelegate {
                // The key, not the receiver, is what goes into the unit lookup.
                override fun memberObject(memberObject: Any?, key: Any?): Any? {
                    return doGetMemberObject(key, context).also {
                        TDFLogger.d(TAG, "memberObject($memberObject, $key), result = $it")
                    }
                }

                override fun invokeFunction(name: String, params: List<*>): Any {
                    return doInvokeFunction(name, params, context).also {
                        TDFLogger.d(TAG, "invokeFunction: name=$name, params=$params, result=$it")
                    }
                }
            }
        )

        // Exceptions thrown during evaluation are logged and then handled like a non-number
        // result.
        val evalResult: Any? = try {
            tdfAST.evaluate(astContext)
        } catch (e: Exception) {
            TDFLogger.w(TAG, e, "exception found when eval expression")
            null
        }

        // Example: a result of 12 becomes TDFLengthUnitValue("12.0", 12f, DP). What its execute
        // returns is stored and returned.
        if (evalResult is Number) {
            val valueInDP = evalResult.toFloat()
            val valueInPX: Any? = TDFLengthUnitValue(
                valueInDP.toString(),
                valueInDP,
                TDFLengthUnitType.DP
            ).execute(context)

            TDFLogger.d(TAG, "execute: astId = $astId, result = $valueInDP")

            // Unlike the failure paths, isExecutedFixed is left unchanged here.
            executedValue = valueInPX
            return valueInPX
        }

        // Any result that is not a number, including null from a caught exception, returns 0.
        return 0
    }

}
