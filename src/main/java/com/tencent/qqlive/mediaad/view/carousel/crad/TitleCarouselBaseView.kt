/*
 * Base FrameLayout for carousel title cards. Its init inflates the subclass layout into itself
 * before subclass fields exist, so getLayoutResId must not depend on subclass state. setCardInfo
 * is the entry point: it sets the HTML text, hands the image URL to the subclass hook, then builds
 * a rounded background from the card's colours and transparency. When colours or transparency are
 * missing, it falls back to the first background the layout had.
 */
package com.tencent.qqlive.mediaad.view.carousel.crad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.qqlive.mediaad.R
import com.tencent.qqlive.protocol.pb.CarouselCard
import com.tencent.qqlive.qadcore.common.kotlin.extensions.dpF

/**
 * desc: 标题轮播每个view父类。
 * 具体每个子view，可以适用不同的布局
 */
internal abstract class TitleCarouselBaseView(context: Context) : FrameLayout(context) {

    companion object {
        // 背景圆角大小
        internal val VIEW_CORNER_RADIUS = 66.dpF
    }

    // view的布局，业务view子类自己的业务view xml
    abstract fun getLayoutResId(): Int

    val mTextView: TextView by lazy {
        // Every subclass layout must define tv_text and ll_title_carousel_layout, or the non-null
        // assertion throws on first use.
        findViewById<TextView>(R.id.tv_text)!!
    }

    val mLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.ll_title_carousel_layout)!!
    }

    open fun setImageUrl(prefixImageUrl: String?) {
        // 默认不做任何事情
    }

    /**
     * On an early return the view's first background (the layout's, or the one a subclass init
     * set) is restored.
     */
    private fun setBackgroundStyle(backgroundColor: List<String>?, transparency: Float?) {
        // Read before any change, so the lazy default is the first background.
        val defaultBackground = mDefaultBackground
        if (backgroundColor.isNullOrEmpty() || transparency == null) {
            // 数值不合理就不显示
            mLayout.background = defaultBackground
            return
        }
        val backgroundDrawable: GradientDrawable
        if (backgroundColor.size == 1) {
            // 背景色只有一个时，使用该颜色
            backgroundDrawable = GradientDrawable()
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that propagates out of setCardInfo.
            backgroundDrawable.setColor(Color.parseColor(backgroundColor.first()))
        } else {
            // 把颜色字符串转换为int
            val colors = backgroundColor.map {
                Color.parseColor(it)
            }
            backgroundDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors.toIntArray()
            )
        }

        backgroundDrawable.cornerRadius = VIEW_CORNER_RADIUS
        // Transparency is scaled from 0..1 to 0..255 and truncated, e.g. 0.5 gives 127.5, which
        // becomes 127.
        backgroundDrawable.alpha = transparency.toHex().toInt()
        mLayout.background = backgroundDrawable
    }

    /**
     * 设置资源文件中的TextView的文字
     * 可兼容显示 <b></b> 样式
     */
    var text: String
        get() = mTextView.text.toString()
        private set(data) {
            // Html.fromHtml turns markup such as <b> into styled text, so the getter returns the
            // plain rendered string, not the original markup.
            mTextView.text = Html.fromHtml(data)
        }

    init {
        // 使用LayoutInflater类把xml文件生成一个View树的结构
        LayoutInflater.from(context).inflate(getLayoutResId(), this)
        // 层叠布局view具体设置
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    // 默认背景：首次设置卡片前的背景（含子类 init 中设置的）
    private val mDefaultBackground by lazy { mLayout.background }

    /**
     * 设置轮播卡片信息
     */
    fun setCardInfo(carouselCard: CarouselCard) {
        text = carouselCard.tips
        // 设置图片(可以在子view重写这个方法)
        setImageUrl(carouselCard.prefix_image_url)
        // 设置背景色
        val backgroundColor = carouselCard.background_color
        // A null transparency stays null, which makes setBackgroundStyle restore the default
        // background.
        val backgroundTransparency = carouselCard.transparency?.toFloat()
        setBackgroundStyle(backgroundColor, backgroundTransparency)
    }

    /**
     * 把0~1的透明度转换为0~255
     */
    private fun Float.toHex(): Float {
        return this * 255
    }
}
