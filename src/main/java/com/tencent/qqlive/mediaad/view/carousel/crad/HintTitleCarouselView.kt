/*
 * Text-only carousel title view: it inflates the hint layout and keeps the base class's no-op
 * image handling.
 */
package com.tencent.qqlive.mediaad.view.carousel.crad

import android.content.Context
import com.tencent.qqlive.mediaad.R

/**
 * desc:文字提示View（无图片）
 */
internal class HintTitleCarouselView(context: Context): TitleCarouselBaseView(context) {

    override fun getLayoutResId(): Int {
        return R.layout.qad_carousel_hint_view
    }
}
