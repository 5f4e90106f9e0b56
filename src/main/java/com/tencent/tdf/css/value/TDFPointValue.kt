/*
 * Holds a point whose x and y are attribute values and resolves it to an android.graphics.Point in
 * execute. The result is reused on later calls only once both coordinates report compiled-fixed.
 */
package com.tencent.tdf.css.value

import android.graphics.Point
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBPointValueT

class TDFPointValue(rawValue: String = "",
                        @Volatile var x: TDFAttributeValue? = null,
                        @Volatile var y: TDFAttributeValue? = null
) :
    TDFAttributeValue(rawValue) {

    override fun execute(context: ITDFCssContext?): Any {
        if (isCompiledFixed) {
            return executedValue!!
        }

        // Each coordinate comes from getNumber and is truncated by toInt, so 12.7 becomes 12. A
        // missing coordinate or a null number becomes 0.
        val xValue = x?.let {
            it.getNumber(context)
        }?.toInt() ?: 0

        val yValue = y?.let {
            it.getNumber(context)
        }?.toInt() ?: 0

        val value = Point(xValue, yValue)

        // The cached Point is reused only when both coordinates exist and are fixed; otherwise it
        // is rebuilt on every call.
        val fixed = x != null && x!!.isCompiledFixed && y != null && y!!.isCompiledFixed
        isCompiledFixed = fixed
        isExecutedFixed = x != null && x!!.isExecutedFixed && y != null && y!!.isExecutedFixed

        executedValue = value
        return value
    }

    companion object {
        fun createWithFB(rawValue: String, fbPoint: FBPointValueT?): TDFPointValue? {
            if (fbPoint == null) return null
            return TDFPointValue(
                rawValue,
                TDFAttributeValue.createWithFB(fbPoint.x) ?: return null,
                TDFAttributeValue.createWithFB(fbPoint.y) ?: return null
            )
        }
    }

}
