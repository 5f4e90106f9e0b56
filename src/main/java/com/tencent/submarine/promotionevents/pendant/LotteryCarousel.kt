/*
 * Same shape as the encourage carousel, differing only in the two overridden keys; JvmOverloads
 * supplies the three standard Android view constructors.
 */
package com.tencent.submarine.promotionevents.pendant

import android.content.Context
import android.util.AttributeSet
import com.tencent.submarine.promotionevents.pendant.layout.PendantCarousel

class LotteryCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PendantCarousel(context, attrs, defStyleAttr) {

    override val tabDataKey = "activity_pendants"

    override val carouselKey = "lottery"
}
