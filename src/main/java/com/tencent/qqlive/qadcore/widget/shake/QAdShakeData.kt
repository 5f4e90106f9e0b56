/*
 * Immutable value pairing a target view with its display settings: view type, optional icon size,
 * icon position, optional priority and background colour, and shake center, each with a default.
 * JvmOverloads gives Java callers constructor overloads that drop trailing defaulted parameters,
 * and the nested Builder is a chainable alternative.
 */
package com.tencent.qqlive.qadcore.widget.shake

import android.view.View

data class QAdShakeData @JvmOverloads constructor(
    val targetView: View?,
    val viewType: ShakeViewType = ShakeViewType.NORMAL,
    val iconSize: Pair<Float, Float>? = null,
    val iconPosition: Pair<Float, Float> = Pair(0f, 0f),
    val priority: Int? = null,
    val backgroundColor: Int? = null,
    val shakeCenter: ShakeCenter = ShakeCenter.DEFAULT
) {
    /**
     * Each setter stores one value and returns this Builder, so calls chain; fields left unset
     * keep the constructor's defaults, and the private setters allow changes only through these
     * methods.
     */
    class Builder {
        var targetView: View? = null
            private set
        var viewType: ShakeViewType = ShakeViewType.NORMAL
            private set
        var iconSize: Pair<Float, Float>? = null
            private set
        var iconPosition: Pair<Float, Float> = Pair(0f, 0f)
            private set
        var priority: Int? = null
            private set
        var backgroundColor: Int? = null
            private set
        var shakeCenter: ShakeCenter = ShakeCenter.DEFAULT
            private set

        fun setTargetView(targetView: View?) = apply { this.targetView = targetView }

        fun setViewType(shakeViewType: ShakeViewType) = apply { this.viewType = shakeViewType }

        fun setIconSize(iconSize: Pair<Float, Float>?) = apply { this.iconSize = iconSize }

        fun setIconPosition(iconPosition: Pair<Float, Float>) =
            apply { this.iconPosition = iconPosition }

        fun setPriority(priority: Int?) = apply { this.priority = priority }

        fun setBackgroundColor(backgroundColor: Int?) = apply { this.backgroundColor = backgroundColor }


        fun setShakeCenter(shakeCenter: ShakeCenter) = apply { this.shakeCenter = shakeCenter }

        /**
         * Fields are passed by position in constructor order, so adding or reordering a
         * constructor parameter means updating this list.
         */
        fun build(): QAdShakeData {
            return QAdShakeData(
                targetView,
                viewType,
                iconSize,
                iconPosition,
                priority,
                backgroundColor,
                shakeCenter
            )
        }
    }
}
