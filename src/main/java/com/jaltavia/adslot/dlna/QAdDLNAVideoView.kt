/*
 * Video variant of the DLNA ad card that adds a full-size player container, a mute toggle and a
 * centered play icon over the poster, with square poster corners. The mute button flips isMute
 * locally and notifies the listener only when it implements DLNAMuteListener.
 */
package com.jaltavia.adslot.dlna

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.jaltavia.adslot.AdSlotDimens
import com.jaltavia.adslot.AdSlotDrawables
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.utils.AppUIUtils

class QAdDLNAVideoView(context: Context) : QAdDLNABaseView(context) {

    var playerLayout: FrameLayout? = null
    /**
     * Starts true to match the muted icon set when the button is created.
     */
    var isMute = true
    var playBtn: View? = null

    override fun getRoundCornerSize(): Float {
        return 0f //没有圆角
    }

    /**
     * Add order sets stacking: poster at the bottom, then the player container, close, mute and
     * play on top.
     */
    override fun setupLayout() {
        FrameLayout.LayoutParams(-1, AppUIUtils.getDimen(AdSlotDimens.viewHeight)).apply {
            gravity = Gravity.CENTER
        }.also { layoutParams = it }

        addPosterImageView()
        addPlayerLayout()
        addCloseButton()
        addMuteButton()
        addPlayButton()
    }

    /**
     * 添加静音声音
     */
    fun addMuteButton() {
        ImageView(context).apply {
            setBackgroundResource(AdSlotDrawables.mutedIcon)
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                // Flips the state first, then picks the icon from it; e.g. true becomes false and
                // shows the unmuted icon.
                isMute = !isMute
                it.setBackgroundResource(if (isMute) AdSlotDrawables.mutedIcon else AdSlotDrawables.unmutedIcon)

                // Listeners that only implement DLNAViewListener get no mute callback.
                if (listener is DLNAMuteListener) {
                    (listener as DLNAMuteListener).onMuteChanged(isMute)
                }
                EventCollector.getInstance().onViewClicked(it)
            }
        }.also { view ->
            val size = AppUIUtils.getDimen(AdSlotDimens.iconSize)
            val margin = AppUIUtils.getDimen(AdSlotDimens.cornerRadius)
            // Square icon pinned bottom right, inset by the corner radius like the close button.
            val params = FrameLayout.LayoutParams(size, size).apply {
                marginEnd = margin
                bottomMargin = margin
                gravity = Gravity.BOTTOM or Gravity.RIGHT
            }
            addView(view, params)
        }
    }

    /**
     * 添加视频播放按钮
     */
    fun addPlayButton() {
        ImageView(context).apply {
            setImageResource(AdSlotDrawables.playIcon)
        }.also { view ->
            val size = AppUIUtils.getDimen(AdSlotDimens.playButtonSize)
            val params = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.CENTER
            }
            addView(view, params)
            playBtn = view
        }
    }

    /**
     * 添加播放器容器
     */
    fun addPlayerLayout() {
        FrameLayout(context).apply {
            this.layoutParams = FrameLayout.LayoutParams(-1, -1)
        }.also { view ->
            playerLayout = view
            addView(view)
        }
    }

}
