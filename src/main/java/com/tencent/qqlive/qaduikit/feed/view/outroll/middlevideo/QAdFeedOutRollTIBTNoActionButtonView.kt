/*
 * Inflates a layout holding a creative poster image, a title and an icon, rounds the poster's
 * corners, and fills the views from a QAdFeedDataInfo. initView(context) must run before bindData
 * or initFeedClickListener, because both touch the lateinit views and would throw if those are
 * still unset. Clicks on the poster, title, icon and root all go through one shared listener. That
 * listener wraps the feed callback with event-collector reporting.
 */
package com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadview.image.QAdImageShape
import com.tencent.qqlive.qadview.image.QAdImageView

import kotlin.jvm.JvmOverloads

/**
 * 功能描述：创意组件
 *
 */
class QAdFeedOutRollTIBTNoActionButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                                     defStyleAttr: Int = 0) : QAdFeedBaseView(context, attrs, defStyleAttr) {
    /**
     * Set by initFeedClickListener; while it is null, clicks are still reported to EventCollector
     * but are forwarded nowhere.
     */
    var mOnFeedClickListener: OnFeedClickListener? = null

    lateinit var mAdRootView: View
    lateinit var mAdTitle: TextView
    lateinit var mMoreIcon: View

    //创意图
    lateinit var mPosterImg: QAdImageView
    fun getResourceId(): Int {
        return R.layout.qad_feed_outroll_midvideo_tibt_no_action_button
    }

    override fun initView(iFeedLayoutConfig: IFeedLayoutConfig?) {}
    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener) {
        mOnFeedClickListener = onFeedClickListener
        // Handlers are attached here rather than in initView, so the views get no click handling
        // until a feed listener is supplied.
        setViewOnClickListener(mPosterImg, mAdTitle, mMoreIcon, mAdRootView)
    }

    override fun initView(context: Context) {
            //加载ui资源
            LayoutInflater.from(context).inflate(getResourceId(), this)
            //找到组件
            mAdRootView = findViewById<View>(R.id.ad_feed_root)!!
            mPosterImg = findViewById<QAdImageView>(R.id.ad_img)!!
            mAdTitle = findViewById<TextView>(R.id.feed_ad_title)!!
            mMoreIcon= findViewById<View>(R.id.feed_icon)!!

            // The array has four values: the first two get the 8dp radius converted to pixels, and
            // the last two stay zero.
            val cornerRadii = floatArrayOf(QAdUIUtils.dip2px(AD_POSTER_RADIUS).toFloat(), QAdUIUtils.dip2px(AD_POSTER_RADIUS).toFloat(), 0f, 0f)
            mPosterImg.setImageShape(QAdImageShape.ROUND_CORNER)
            mPosterImg.setCornersRadii(cornerRadii)
    }

    /**
     * 绑定广告数据
     * @param feedDataInfo
     */
    override fun bindData(feedDataInfo: QAdFeedDataInfo?) {
        // A null data object returns at once, so every view keeps whatever it showed before.
        feedDataInfo?:return
        bindAdPosterView(feedDataInfo)
        bindAdBottomView(feedDataInfo)

    }

    private fun bindAdPosterView(feedDataInfo: QAdFeedDataInfo) {
        //设置海报图
        mPosterImg.updateImage(feedDataInfo.mPosterItem?.mPosterImgUrl, SCALE_TYPE, R.drawable.qad_photo_default_bkg)
    }

    private fun bindAdBottomView(feedDataInfo: QAdFeedDataInfo) {
        // With no title item, the previous title text is left in place.
        if (feedDataInfo.mTitleItem == null){
            return
        }
        mAdTitle.text = feedDataInfo.mTitleItem?.title
    }

    /**
     * Null entries are skipped, and every non-null view gets the same mOnClickListener instance.
     */
    fun setViewOnClickListener(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(mOnClickListener)
        }
    }

    val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Reporting brackets the callback: the before hook runs first, then the feed listener,
            // then the clicked hook.
            EventCollector.getInstance().onViewClickedBefore(view)
            mOnFeedClickListener?.onClick(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    companion object{
        private const val AD_POSTER_RADIUS = 8f
        @JvmStatic
        private var SCALE_TYPE = ImageView.ScaleType.FIT_XY
    }
}
