/*
 * Converts a parsed shadow attribute and optional border radii into TDFShadowData, or returns null
 * when no shadow should be drawn. Each length is read through convertPxSize, so anything not in PX
 * counts as zero.
 */
package com.tencent.tdf.core.node.shadow

import android.graphics.Color
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.expression.eval.boolValue

internal object TDFShadowUtils {
    /**
     * Only PX lengths count, truncated toward zero, so 3.7px gives 3. Null values, non-length
     * values and other units give 0.
     */
    private fun convertPxSize(xValue: Any?): Int{
        var res = 0
        val lengthValue = xValue as? TDFLengthUnitValue ?: return res
        when(lengthValue.unitType){
            TDFLengthUnitType.PX -> res = lengthValue.numValue.toInt()
            else -> {}
        }
        return res
    }

    fun createShadowData(borderRadius: FloatArray?, shadowAttribute: TDFShadowAttributeValue): TDFShadowData? {
        // A missing or non-color value falls back to black. Only a color equal to
        // Color.TRANSPARENT ends the shadow.
        val color = (shadowAttribute.shadowColor?.executedValue as? TDFColorValue)?.toIntColor() ?: Color.BLACK
        if (color == Color.TRANSPARENT) {
            //如果色值透明，返回
            return null
        }
        val horizontalShadow = convertPxSize(shadowAttribute.horizontalShadow?.executedValue)
        val verticalShadow = convertPxSize(shadowAttribute.verticalShadow?.executedValue)
        val shadowBlur = convertPxSize(shadowAttribute.shadowBlur?.executedValue)
        val shadowSpread = convertPxSize(shadowAttribute.shadowSpread?.executedValue)
        // A non-null radius array must hold at least four entries, read as TL, TR, BR, BL. A null
        // array gives square corners.
        val borderRadiusTL = borderRadius?.get(0) ?: 0f
        val borderRadiusTR = borderRadius?.get(1) ?: 0f
        val borderRadiusBR = borderRadius?.get(2) ?: 0f
        val borderRadiusBL = borderRadius?.get(3) ?: 0f
        // A missing inset value yields an outset shadow.
        val isInset = shadowAttribute.inset?.executedValue?.boolValue() ?: false
        return TDFShadowData(
            hOffset = horizontalShadow,
            vOffset = verticalShadow,
            blur = shadowBlur,
            spread = shadowSpread,
            color = color,
            borderRadiusTL = borderRadiusTL,
            borderRadiusTR = borderRadiusTR,
            borderRadiusBR = borderRadiusBR,
            borderRadiusBL = borderRadiusBL,
            inset = isInset
        )
    }
}
