/*
 * Coupon variant of the carousel title view. It inflates the coupon layout and, in its init,
 * paints a default red left-to-right gradient at about half opacity. It shows the card's prefix
 * image in the coupon image view.
 */
package com.tencent.qqlive.mediaad.view.carousel.crad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.mediaad.R

/**
 * desc:轮播View中的优惠券展示部分
 */
internal class CouponTitleCarouselView(context: Context): TitleCarouselBaseView(context) {

    companion object {
        // 默认渐变背景色
        private const val DEFAULT_COLOR_LEFT = "#FF4217"
        private const val DEFAULT_COLOR_RIGHT = "#E20F0F"
        // 默认透明度
        private const val DEFAULT_ALPHA = 127
    }

    private val mImageView: TXImageView by lazy {
        // iv_coupon must exist in qad_carousel_coupon_view, or the first access throws.
        findViewById<TXImageView>(R.id.iv_coupon)!!
    }

    override fun getLayoutResId(): Int {
        return R.layout.qad_carousel_coupon_view
    }

    /**
     * This runs after the base init has inflated the layout, so mLayout resolves. The base class
     * later captures this gradient as the default background.
     */
    init {
        // 默认渐变背景
        var backgroundDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(DEFAULT_COLOR_LEFT), Color.parseColor(DEFAULT_COLOR_RIGHT))
        )
        backgroundDrawable.cornerRadius = VIEW_CORNER_RADIUS
        // 127 out of 255 is roughly half opacity.
        backgroundDrawable.alpha = DEFAULT_ALPHA
        mLayout.background = backgroundDrawable
    }

    /**
     * 设置优惠券的图片。
     */
    override fun setImageUrl(prefixImageUrl: String?) {
        // A null URL clears the current image, so a reused view does not keep the image from its
        // previous card.
        if(prefixImageUrl == null){
            mImageView.setImageDrawable(null)
            return
        }
        // "1" leaves the current image unchanged.
        if (prefixImageUrl == "1") {
            // 值为"1"时不设置图片
        }
        else {
            // Any other non-null string is loaded as an image URI.
            mImageView.setImageURI(prefixImageUrl)
        }

    }
}
