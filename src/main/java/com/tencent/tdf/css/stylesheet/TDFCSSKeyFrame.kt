/*
 * Represents one keyframe: the progress values it applies at and a map from property name to
 * value, both built from a protocol keyframe object.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBKeyAttributeT
import com.tencent.vectorlayout.protocol.FBTDFCssKeyFrameT

data class TDFCSSKeyFrame(var progresses: IntArray, var properties: Map<String, TDFAttributeValue>) {
    companion object {

        private fun kvsArrayToMap(array: Array<FBKeyAttributeT>?): Map<String, TDFAttributeValue> {
            val map = HashMap<String, TDFAttributeValue>()
            if (array != null) {
                for (item in array) {
                    // Entries whose value cannot be built are skipped. If a key appears twice, the
                    // later value overwrites the earlier one.
                    val value = TDFAttributeValue.createWithFB(item.value) ?: continue
                    map[item.key] = value
                }
            }
            return map
        }

        fun createWithFB(fbKeyframe: FBTDFCssKeyFrameT?): TDFCSSKeyFrame? {
            if (fbKeyframe == null) {
                return null
            }

            // The progresses array reference is stored directly in the new keyframe.
            val progresses = fbKeyframe.progresses
            val properties = kvsArrayToMap(fbKeyframe.properties)
            return TDFCSSKeyFrame(progresses, properties)
        }
    }
}
