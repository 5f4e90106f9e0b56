/*
 * Builds the horizontal immersive ad view. init inflates the layout from getResourceId into this
 * view, binds its child views to fields inherited from the parent, and then sets up the hot area.
 * setData fills the title, avatar and user-name text from a QAdImmersiveItem.
 * initFeedClickListener relies on the fields set in init, so it must be called after init. In
 * debug builds with the hot area enabled, onDraw also paints a debug rectangle.
 */
package com.tencent.qqlive.qaduikit.immersive.landscape

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig
import com.tencent.qqlive.qadconfig.adinfo.immersivehotarea.QAdImmersiveHotAreaConfig
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem
import com.tencent.qqlive.qaduikit.immersive.QAdInteractiveImmersiveView
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener

/**
 * 横版样式
 */
open class QAdImmersiveHorizontalView @JvmOverloads constructor(context: Context) : QAdInteractiveImmersiveView(context) {

    lateinit var backView: ImageView
    lateinit var avatarView: QAdImmersiveHorizontalAvatarView

    /**
     * Inflating comes first so that findViewById can find the children, and initHotArea comes last
     * so every field is bound before it runs.
     */
    override fun init(context: Context) {
        LayoutInflater.from(context).inflate(getResourceId(), this)
        mHotAreaView = findViewById(R.id.qad_immersive_hot_area_view)
        mTitleView = findViewById(R.id.immersive_title_view)
        // The !! makes init throw if the layout lacks this id, while the other lookups just assign
        // whatever findViewById returns.
        backView = findViewById<ImageView>(R.id.player_icon_nav_back)!!
        avatarView = findViewById<QAdImmersiveHorizontalAvatarView>(R.id.ad_view_avatar)!!
        mVideoView  = findViewById(R.id.immersive_video)
        contentImageView = findViewById(R.id.immersive_image_view)
        endMaskLayout = findViewById(R.id.immersive_end_mask_layout)
        bottomLayout = findViewById(R.id.immersive_bottom_layout)
        mImmersiveADIcon = findViewById(R.id.immersive_ad_icon)
        videoProgressbar = findViewById(R.id.immersive_progress_bar)
        mTVUserName = findViewById(R.id.immersive_user_name)
        initHotArea()
    }

    override fun getResourceId(): Int {
        return R.layout.qad_interactive_immersive_horizontal_layout
    }

    /**
     * Each call wraps the shared horizontal setting from QAdFeedAdConfig in a new config object.
     */
    override fun getHotAreaConfig(): QAdImmersiveHotAreaConfig {
        return QAdImmersiveHotAreaConfig(QAdFeedAdConfig.sImmersiveHorizontalHotAreaConfig)
    }

    /**
     * One flag drives all four top views together, and GONE frees their layout space when they are
     * hidden.
     */
    override fun showTopTitleView(isVisible: Boolean) {
        mTitleView.visibility = if (isVisible) View.VISIBLE else View.GONE
        mImmersiveADIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
        avatarView.visibility = if (isVisible) View.VISIBLE else View.GONE
        mTVUserName.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    open fun setTitle(iqAdItem: QAdImmersiveItem) {
        mTitleView.text = iqAdItem.posterTitle
    }

    private fun setTvName(iqAdItem: QAdImmersiveItem?) {
        mTVUserName.text = iqAdItem?.headTitle
    }

    open fun setAvatar(iqAdItem: QAdImmersiveItem) {
        avatarView.bindViewModel(iqAdItem.rightAvatarUrl)
    }

    override fun changeStyle(isSecondInteractiveImmersive: Boolean) {
    }

    override fun setImmersiveType(immersiveType: Int) {
    }


    /**
     * A null item leaves every view unchanged; otherwise the title, poster, avatar and user name
     * are set in that order.
     */
    override fun setData(iqAdItem: QAdImmersiveItem?) {
        iqAdItem?.run {
            setTitle(this)
            setPosterImage(this)
            setAvatar(this)
            setTvName(this)
        }
    }

    private fun setPosterImage(iqAdItem: QAdImmersiveItem) {

    }

    override fun adjustFiveLayoutLayoutMargin(height: Int) {
    }

    /**
     * The listener is stored first, the bottom and end-mask layouts get the same listener, and the
     * listed child views are wired through setViewOnClickListener.
     */
    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener) {
        this.mOnFeedClickListener = onFeedClickListener
        bottomLayout.initFeedClickListener(onFeedClickListener)
        endMaskLayout.initFeedClickListener(mOnFeedClickListener)
        setViewOnClickListener(this.mTitleView, backView, avatarView, mImmersiveADIcon, endMaskLayout, mTVUserName, mHotAreaView)
        initHotAreaClickListener()
    }

    override fun onDraw(canvas: Canvas) {
        // The parent draws first so that the debug rectangle ends up on top.
        super.onDraw(canvas)
        if (QADUtilsConfig.isDebug() && enableHotArea()) {
            drawDebugRect(canvas)
        }
    }

}
