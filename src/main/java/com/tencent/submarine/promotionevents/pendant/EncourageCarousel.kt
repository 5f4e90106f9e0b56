/*
 * Specializes PendantCarousel only by overriding its two string keys; JvmOverloads generates the
 * one-, two- and three-argument constructors that Android views use.
 */
package com.tencent.submarine.promotionevents.pendant

import android.content.Context
import android.util.AttributeSet
import com.tencent.submarine.promotionevents.pendant.layout.PendantCarousel

class EncourageCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PendantCarousel(context, attrs, defStyleAttr) {

    override val tabDataKey = "encourage_pendants"

    override val carouselKey = "encourage"
}
