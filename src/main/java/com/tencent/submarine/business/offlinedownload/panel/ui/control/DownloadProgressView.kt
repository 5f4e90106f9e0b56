/*
 * A gradient progress bar with an isActive switch. While active it paints the start-to-end
 * gradient colours; while inactive it paints one flat inactive colour.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.control

import android.content.Context
import android.util.AttributeSet
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.business.offlinedownload.R

class DownloadProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GradientProgressView(context, attrs, defStyleAttr) {

    private var startColor = ColorUtils.getColor(R.color.color_EA3323)
    private var endColor = ColorUtils.getColor(R.color.color_FF7346)
    private var inactiveColor = ColorUtils.getColor(R.color.white_20)

    var isActive = true
        set(value) {
            field = value
            if (value) {
                setColor(startColor, endColor)
            } else {
                setColor(inactiveColor)
            }
        }

    /**
     * Assigning through the setter, rather than relying on the field's default, applies the active
     * gradient colours at construction.
     */
    init {
        isActive = true
    }
}
