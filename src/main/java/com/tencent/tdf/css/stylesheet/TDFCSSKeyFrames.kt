/*
 * Groups the keyframes of one named keyframes rule, converting each protocol frame in order into a
 * TDFCSSKeyFrame.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.vectorlayout.protocol.FBTDFCssKeyFramesT

data class TDFCSSKeyFrames(val name: String, val frames: MutableList<TDFCSSKeyFrame>) {

    companion object {

        fun createWithFB(fbKeyframes: FBTDFCssKeyFramesT?): TDFCSSKeyFrames? {
            if (fbKeyframes == null) {
                return null
            }
            val name = fbKeyframes.name
            val frames = mutableListOf<TDFCSSKeyFrame>()
            // A null frame list gives an empty list. Frames whose conversion returns null are
            // dropped, and the loop continues with the next frame.
            fbKeyframes.frames?.forEach { fbFrame ->
                val frame = TDFCSSKeyFrame.createWithFB(fbFrame) ?: return@forEach
                frames.add(frame)
            }
            return TDFCSSKeyFrames(name, frames)
        }
    }
}
