/*
 * Shows a feed ad as a poster image with an action button, a mute icon and a close button that can
 * wait for a countdown, laid over a player container that serves as the anchor view.
 * initView(context) inflates the layout and looks up the child views, initFeedClickListener sets
 * up the shared click handler, and bindData loads the poster, sets up the countdown and shows or
 * hides the mute icon. bindData sets shouldStartCountDown, and the countdown starts either during
 * the bind, if the view is already attached, or later in onAttachedToWindow. Player callbacks keep
 * the mute icon current, and initView(config) applies margins and sizes.
 */
package com.tencent.qqlive.qaduikit.dlna

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.qadcore.data.AdPlayerData
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.common.progress.QAdCircleProgressView
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView
import com.tencent.qqlive.qaduikit.feed.view.bindClickVRParamsOpt
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdViewUtils
import com.tencent.qqlive.qadview.image.QAdImageView
import com.tencent.qqlive.utils.ColorUtils

open class QAdDLNABigPosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QAdFeedBaseView(context, attrs, defStyleAttr) {

    /**
     * These lateinit views are assigned in initView(context); reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdRootView: View
    private lateinit var mPosterImg: QAdImageView
    private lateinit var mActionButtonView: QAdActionButtonView
    private lateinit var mPlayerContainerView: View
    private lateinit var mMuteView: ImageView
    private lateinit var mCloseBtn: QAdCircleProgressView
    /**
     * Stored only when the config passed to initView(config) has non-null feedUIParams.
     */
    private var mIFeedLayoutConfig: IFeedLayoutConfig? = null
    /**
     * Written on each bind and read again on attach, so a view bound while detached still starts
     * its countdown once it is added to a window.
     */
    private var shouldStartCountDown = false

    /**
     * All clickable children share this listener. The EventCollector calls run before and after
     * the feed listener is forwarded to. When onFeedClickListener is null, only the two reporting
     * calls run.
     */
    val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            onFeedClickListener?.onClick(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun setSkinType(skinType: FeedViewSkinType?) {
    }


    override fun bindData(qAdFeedInfo: QAdFeedDataInfo?) {
        // A null info returns early, so the views keep whatever the previous bind set.
        if (null == qAdFeedInfo) {
            return
        }
        bindAdPosterView(qAdFeedInfo)
        bindVideoInfo(qAdFeedInfo)
        postInvalidate()
    }

    private fun bindAdPosterView(qAdFeedInfo: QAdFeedDataInfo) {
        mPosterImg.updateImage(qAdFeedInfo.mPosterItem?.mPosterImgUrl, scaleType, 0)
        //倒计时
        val eventCountdownTimeSec = if (qAdFeedInfo.mBottomItem?.eventsCountdown?.events_countdown_time != null)
            // A missing countdown field falls back to DEFAULT_COUNT_TIME (0). For example, a value
            // of 5 gives eventCountdownTimeSec 5 and shouldStartCountDown true, so the close
            // button stays unclickable until the countdown finishes. A value of 0 makes it
            // clickable at once.
            qAdFeedInfo.mBottomItem?.eventsCountdown?.events_countdown_time!!.toInt() else DEFAULT_COUNT_TIME
        shouldStartCountDown = eventCountdownTimeSec != DEFAULT_COUNT_TIME
        if (!shouldStartCountDown) {
            setViewOnClickListener(mCloseBtn)
        } else {
            // The listener is cleared explicitly because a recycled view may still carry the click
            // listener from an earlier bind that had no countdown.
            mCloseBtn.setOnClickListener(null)
        }
        mCloseBtn.setCountdownTime(eventCountdownTimeSec.toFloat())
        // A new listener is registered on every bind. When the countdown finishes, the close
        // button gets the shared click listener and its report params. Ticks are ignored.
        mCloseBtn.setAddCountDownListener(object : QAdCircleProgressView.OnCountDownFinishListener {
            override fun countDownFinished() {
                setViewOnClickListener(mCloseBtn)
            }
            override fun onTick(time: Float) {
            }
        })
        // A detached view skips this step and leaves the start or cancel to onAttachedToWindow.
        if (isAttachedToWindow) {
            if (shouldStartCountDown) {
                mCloseBtn.startCountDown()
            } else {
                mCloseBtn.cancelAnimation()
            }
        }
    }

    private fun bindVideoInfo(qAdFeedInfo: QAdFeedDataInfo) {
        val feedVideoItem = qAdFeedInfo.mFeedVideoItem
        // The mute icon is shown only when the ad carries a video item, and its image then follows
        // that item's isMute.
        if (feedVideoItem == null) {
            mMuteView.visibility = View.GONE
        } else {
            mMuteView.visibility = View.VISIBLE
            refreshMuteView(feedVideoItem.isMute)
        }
    }

    override fun updateActBtnText(actionText: String?) {
        mActionButtonView.updateActionTv(actionText)
    }

    override fun updateActBtnColor(color: String?) {
    }

    override fun updateActBtnBgColor(@ColorInt color: Int, alpha: Float) {
        // The color and alpha arguments are not used. The background is always skin_cf1 at full
        // opacity, the same value initActionButton sets.
        mActionButtonView.updateActionBgColor(ColorUtils.getColor(R.color.skin_cf1), 1f)
    }

    override fun updateActBtnIcon(iconUrl: String?, defaultIcon: Int) {
    }

    /**
     * A subclass may override this to inflate another layout. That layout must contain every id
     * looked up in initView(context), because each lookup is followed by !!.
     */
    open fun getResourceId(): Int {
        return R.layout.qad_feed_dlna_16_to_9
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The countdown runs only once the view is in a window: it starts here on attach, or at bind
        // if already attached. This relies on bindData having set shouldStartCountDown beforehand.
        if (shouldStartCountDown) {
            mCloseBtn.startCountDown()
        } else {
            mCloseBtn.cancelAnimation()
        }
    }

    override fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as the root attaches the layout's children directly to this view.
        inflater.inflate(getResourceId(), this)
        mAdRootView = findViewById<View>(R.id.ad_feed_root)!!
        mPosterImg = findViewById<QAdImageView>(R.id.ad_img)!!
        mActionButtonView = findViewById<QAdActionButtonView>(R.id.feed_action_btn)!!
        mPlayerContainerView = findViewById<View>(R.id.player_container_view)!!
        mMuteView = findViewById<ImageView>(R.id.player_small_mute)!!
        mCloseBtn = findViewById<QAdCircleProgressView>(R.id.ad_feed_close)!!
        // Children of the root are clipped to the root's outline.
        mAdRootView.clipToOutline = true
        initActionButton()
    }

    override fun onMuteChanged(isMute: Boolean) {
        // This callback may arrive on another thread, so the drawable swap is posted to the UI
        // thread.
        QAdThreadManager.execOnUiThread {
            refreshMuteView(isMute)
        }
    }

    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener) {
        this.onFeedClickListener = onFeedClickListener
        setViewOnClickListener(mPosterImg, mActionButtonView, mAdRootView, mMuteView)
    }

    /**
     * Null entries get no listener but are still passed to bindClickVRParamsOpt.
     */
    open fun setViewOnClickListener(vararg views: View?) {
        for (view in views) {
            if (null != view) {
                view.setOnClickListener(mOnClickListener)
            }
            bindClickVRParamsOpt(view)
        }
    }

    private fun initActionButton() {
        // size12 is 12dp converted to pixels once in the companion object.
        mActionButtonView.updateTextSizeAndIconSize(size12, 0, 0, size12)
        mActionButtonView.updateActionBgColor(ColorUtils.getColor(R.color.skin_cf1), 1f)
        mActionButtonView.setTextMarginLeft(size12)
        mActionButtonView.setTextMarginRight(size12)
        mActionButtonView.actionTv?.setTextColor(actBtnTextColor)
        mActionButtonView.actionTv?.typeface = Typeface.DEFAULT_BOLD
        // The weight is set to 500 after typeface is set to bold.
        QAdViewUtils.setFontWeight(mActionButtonView.actionTv, 500)
    }

    override fun getAnchorView(): View {
        // The player is placed in this container. initView(config) gives it the same size as the
        // poster.
        return mPlayerContainerView
    }


    override fun onPlayStart(playerData: AdPlayerData?) {
        // A null playerData or a null mAutoMute is treated as muted.
        refreshMuteView(playerData?.mAutoMute ?: true )
    }

    /**
     * 切换静音/非静音按钮图片
     */
    private fun refreshMuteView(isMute: Boolean) {
        //判断是否静音
        var muteDrawable: Drawable? = null
        // When muted, the mute_off drawable is shown. When not muted, the mute_on drawable is
        // shown.
        muteDrawable = if (isMute) {
            resources.getDrawable(R.drawable.qad_feed_user_center_mute_off)
        } else {
            resources.getDrawable(R.drawable.qad_feed_user_center_mute_on)
        }
        mMuteView.setImageDrawable(muteDrawable)
    }

    override fun onPlayError() {
        // The base handling and the hiding of the mute icon both run on the UI thread, in that
        // order.
        QAdThreadManager.execOnUiThread {
            super.onPlayError()
            mMuteView.visibility = View.GONE
        }
    }

    /**
     * Nothing changes unless the config and its feedUIParams are non-null and the root's params
     * are RelativeLayout params. The player container is resized only inside the branch where the
     * poster's params are ConstraintLayout params. For example, posterUIParams of 1080x607 give
     * both the poster and the player container 1080x607.
     */
    override fun initView(iFeedLayoutConfig: IFeedLayoutConfig?) {
        if (iFeedLayoutConfig != null) {
            if (iFeedLayoutConfig.feedUIParams != null) {
                mIFeedLayoutConfig = iFeedLayoutConfig
                // The safe cast yields null for any other params type, which skips every change
                // below.
                val adRootViewLp = mAdRootView.layoutParams as? RelativeLayout.LayoutParams
                if (null != adRootViewLp) {
                    iFeedLayoutConfig.feedUIParams?.run {
                        adRootViewLp.setMargins(marginLeft, marginTop, marginRight, marginBottom)
                        // The params are assigned back so the view requests a new layout with the
                        // changed margins.
                        mAdRootView.layoutParams = adRootViewLp
                    }
                    if (iFeedLayoutConfig.posterUIParams != null) {
                        val layoutParams = mPosterImg.layoutParams
                        if(layoutParams is ConstraintLayout.LayoutParams) {
                            iFeedLayoutConfig.posterUIParams?.let { posterUIParams ->
                                QAdLog.d(TAG, "setLp: height=" + posterUIParams.height + ", width=" + posterUIParams.width)
                                layoutParams.height = posterUIParams.height
                                layoutParams.width = posterUIParams.width
                                mPosterImg.layoutParams = layoutParams
                            }
                            if (iFeedLayoutConfig.posterUIParams != null) {
                                val playerLayoutParams = mPlayerContainerView.layoutParams
                                if(playerLayoutParams is ConstraintLayout.LayoutParams) {
                                    iFeedLayoutConfig.posterUIParams?.let { posterUIParams ->
                                        QAdLog.d(TAG, "setLp: height=" + posterUIParams.height + ", width=" + posterUIParams.width)
                                        playerLayoutParams.height = posterUIParams.height
                                        playerLayoutParams.width = posterUIParams.width
                                        mPlayerContainerView.layoutParams = playerLayoutParams
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These values are computed once, when the companion object is initialized, using the display
     * density at that moment.
     */
    companion object {
        private const val TAG = "QAdUserCenterSevenToTwoView"
        private const val ONE_SECOND = 1000L
        private const val DEFAULT_COUNT_TIME = 0
        private val scaleType = ImageView.ScaleType.FIT_XY
        private var size12 = QAdUIUtils.dip2px(12f)
        private var size01 = QAdUIUtils.dip2px(1f)
        private var actBtnTextColor = ColorUtils.parseColor("#0F0F1E")
    }
}
