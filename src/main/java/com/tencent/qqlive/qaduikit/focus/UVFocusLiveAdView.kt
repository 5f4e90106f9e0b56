/*
 * Live-stream variant of the focus ad view. After the base setup, init looks up the floating
 * action button, its text and its image. setViewData then fills the text from the poster's action
 * title, falling back to a fixed label, and loads a live-status drawable into the image. A lookup
 * that finds nothing leaves its field null, and later writes to it are skipped.
 */
package com.tencent.qqlive.qaduikit.focus

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.protocol.pb.AdFocusPoster
import com.tencent.qqlive.qadfeedui.R

/**
 * UV浮层广告之直播浮层广告
 */
open class UVFocusLiveAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UVFocusAdView(context, attrs, defStyleAttr) {

    private var mActionImageView: TXImageView? = null
    private var mActionTxt: TextView? = null

    fun getImageWebPResId(): Int = R.drawable.qad_focus_live_status

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_uv_focus_live_ad_view
    }

    override fun init(context: Context) {
        super.init(context)
        findViewById<View>(R.id.float_action_button)?.let {
            it.setOnClickListener(this)
            // The text view is searched only inside the button, so it stays null when the button
            // is missing.
            mActionTxt = it.findViewById(R.id.action_button_text)
        }
        mActionImageView = findViewById<TXImageView?>(R.id.action_button_img)
    }


    /**
     * 设置浮层数据
     */
    override fun setViewData(poster: AdFocusPoster?) {
        // 设置文本，没有广告数据时使用默认文案
        val actionTxt = poster?.action_button?.action_title?.first_title ?: LIVE_ON
        mActionTxt?.text = Html.fromHtml(actionTxt)
        // 设置图片
        val url = "res:///${getImageWebPResId()}"
        mActionImageView?.updateImageView(url, R.drawable.qad_focus_live_normal)
    }

    companion object {
        /**
         * 直播按钮的默认文案
         */
        private const val LIVE_ON = "观看直播"
    }
}
