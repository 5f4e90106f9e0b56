/*
 * Shows a title that tells how many ads must be watched before a download, with the count drawn in
 * white, or a default title when there is no positive count. Each constructor picks a normal or
 * quarter-panel layout and shows the default text straight away. Callers use the
 * IDownloadChoiceAmount methods: setAmount shows a count and resetAmount restores the default.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater

class DownloadChoiceTitleLayout : LinearLayout, IDownloadChoiceAmount {


    private val adDownloadText: TextView
    /**
     * This is the watch-ads string formatted with an empty argument. Kotlin runs property
     * initializers before a secondary constructor's body, so the value is ready when the
     * constructors assign it.
     */
    private val defaultTitle = StringUtils.getString(R.string.download_watch_ads_default, "")


    constructor(context: Context) : super(context) {
        val layoutId =
            if (PlayerPanelTab.isQuarterPlayerPanel()) R.layout.quarter_layout_download_title else R.layout.layout_download_title
        BasicInflater(context).inflate(layoutId, this)
        // The !! throws if the inflated layout has no tv_ad_download view.
        adDownloadText = findViewById(R.id.tv_ad_download)!!
        adDownloadText.text = defaultTitle
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutId =
            if (PlayerPanelTab.isQuarterPlayerPanel()) R.layout.quarter_layout_download_title else R.layout.layout_download_title
        BasicInflater(context).inflate(layoutId, this)
        adDownloadText = findViewById(R.id.tv_ad_download)!!
        adDownloadText.text = defaultTitle
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val layoutId =
            if (PlayerPanelTab.isQuarterPlayerPanel()) R.layout.quarter_layout_download_title else R.layout.layout_download_title
        BasicInflater(context).inflate(layoutId, this)
        adDownloadText = findViewById(R.id.tv_ad_download)!!
        adDownloadText.text = defaultTitle
    }

    /**
     * Counts of zero or below fall back to the default title. A positive count is formatted into
     * the string, and the first place its digits appear gets the white span. For example, with an
     * amount of 3 found at index i, the span covers i up to i + 2: the digit and the one character
     * after it.
     */
    private fun displayTitleText(needWatchAmount: Int) {
        if (needWatchAmount > 0){
            val adDownloadTitle = needWatchAmount.toString()
            val spanStr = SpannableString(StringUtils.getString(R.string.download_watch_ads, adDownloadTitle))
            val styleSpan = ForegroundColorSpan(Color.WHITE)
            val titleStyleStart = spanStr.indexOf(adDownloadTitle)
            spanStr.setSpan(styleSpan, titleStyleStart, titleStyleStart + adDownloadTitle.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            adDownloadText.text = spanStr
        }else{
            adDownloadText.text = defaultTitle
        }
    }

    /**
     * Has the same effect as setAmount(0).
     */
    override fun resetAmount() {
        adDownloadText.text = defaultTitle
    }

    override fun setAmount(needWatchAmount: Int) {
        displayTitleText(needWatchAmount)
    }
}
