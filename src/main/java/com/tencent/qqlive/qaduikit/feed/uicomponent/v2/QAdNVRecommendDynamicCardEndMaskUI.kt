/*
 * Gives the end-of-video recommend mask card a v2 layout and its own behaviour. It joins labels
 * with a spaced middle dot and tints a "more" icon white. It wires that icon to the feed click
 * listener, recolours the background from the style palette when the skin changes, and shows the
 * icon only for feed styles 58 and 59. initViews has to run before initFeedClickListener and
 * initLayoutType, because both act on the icon that initViews looks up and do nothing while it is
 * null.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdRecommendDynamicCardEndMaskUI
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadutils.getStringColorSkin
import com.tencent.qqlive.qadutils.setImageColor

open class QAdNVRecommendDynamicCardEndMaskUI @JvmOverloads constructor(context: Context, 
                                                                        attrs: AttributeSet? = null,
                                                                        defStyle: Int = 0) : QAdRecommendDynamicCardEndMaskUI(context, attrs, defStyle) {
    companion object {
        const val WHITE_COLOR = "#FFFFFFFF"
    }

    private var mMoreIcon: ImageView? = null

    public override fun getLayoutResourceId(): Int {
        return R.layout.qad_recommend_card_mask_end_view_v2
    }

    /**
     * Puts " · " between labels: ["A", "B", "C"] becomes "A · B · C", one label comes back
     * unchanged, an empty list gives "", and a null entry is appended as the text "null".
     */
    override fun getRecommendCardCommonLabelStr(list: List<String?>): String {
        if (list.isEmpty()) {
            return ""
        }
        val builder = StringBuilder()
        val firstLabel = list[0]
        builder.append(firstLabel)
        val size = list.size
        for (i in 1..<size) {
            builder.append(' ').append('·').append(' ').append(list[i])
        }
        return builder.toString()
    }

    public override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener?) {
        super.initFeedClickListener(onFeedClickListener)
        // Registers the icon through the same setViewOnClickListener path after the parent's
        // views; mMoreIcon is still null here if initViews has not run.
        setViewOnClickListener(mMoreIcon)
    }

    public override fun initViews(context: Context) {
        super.initViews(context)
        mMoreIcon = findViewById(R.id.feed_icon)
        mMoreIcon?.let{
            setImageColor(it, WHITE_COLOR)
        }
    }

    public override fun onSkinChange(feedViewSkinType: FeedViewSkinType?) {
        super.onSkinChange(feedViewSkinType)
        // The background takes palette C4 or C6 depending on the skin type; with no style info or
        // no palette, the background stays as the parent left it.
        mStyleInfo?.let {
            it.palette?.let { palette->
                setBGDrawable(getStringColorSkin(feedViewSkinType, palette.C4, palette.C6))
            }
        }
    }

    private fun isNineVersionWithFeedBackStyle(feedStyle: Int): Boolean {
        // 短视频尾帧的9代反馈卡
        return feedStyle == 58 ||
                feedStyle == 59
    }
    override fun initLayoutType(adMaskEndUiParams: QAdMaskEndUiParams) {
        super.initLayoutType(adMaskEndUiParams)
        // Both branches set visibility, so a reused view cannot keep the icon from an earlier feed
        // style.
        if (isNineVersionWithFeedBackStyle(adMaskEndUiParams.getAdFeedStyle())) {
            mMoreIcon?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            mMoreIcon?.let {
                it.visibility = View.GONE
            }
        }
    }

}
