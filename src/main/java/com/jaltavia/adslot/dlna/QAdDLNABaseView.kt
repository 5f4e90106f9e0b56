/*
 * Rounded ad card that shows a poster with a close button and relays its events to a listener.
 * Touches are written into one shared click-info object in view-relative coordinates, and the
 * whole-view click listener passes that object to onPosterClick. setupLayout builds the children
 * during construction, and subclasses override it and getRoundCornerSize to add layers or change
 * poster corners. Window attach and detach are forwarded, and a failed poster load is reported as
 * an anchor click with a null view.
 */
package com.jaltavia.adslot.dlna

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.drawable.ScalingUtils
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.utils.AppUIUtils
import com.jaltavia.adslot.AdSlotDimens
import com.jaltavia.adslot.AdSlotDrawables

open class QAdDLNABaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RoundFrameLayout(context, attrs) {
    companion object {
        private const val TAG = "QAdDLNABaseView"
    }

    /**
     * Read at event time, so it may be set after construction; events before that are dropped.
     */
    open var listener: DLNAViewListener? = null
    var posterImageView: TXImageView? = null
    /**
     * Reused for every click, so each poster click reports the latest down, up and size values.
     */
    private val clickInfo = QAdStandardClickReportInfo.ClickExtraInfo()
    private val location = intArrayOf(0, 0)

    /**
     * setupLayout runs while the constructor executes, so a subclass override runs before that
     * subclass's own property initializers.
     */
    init {
        setRadius(AppUIUtils.getDimen(AdSlotDimens.cornerRadius))
        setupLayout()
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            listener?.onPosterClick(clickInfo)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    open fun getRoundCornerSize(): Float {
        return AppUIUtils.getDimen(AdSlotDimens.cornerRadius).toFloat()
    }

    fun addCloseButton() {
        ImageView(context).apply {
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                listener?.onAnchorClick(it)
                EventCollector.getInstance().onViewClicked(it)
            }
            setImageResource(AdSlotDrawables.closeIcon)
            val size = AppUIUtils.getDimen(AdSlotDimens.closeButtonWidth)
            val margin = AppUIUtils.getDimen(AdSlotDimens.cornerRadius)
            // Close button sits top right, closeButtonWidth wide and iconSize tall, inset by the
            // corner radius.
            layoutParams = FrameLayout.LayoutParams(
                size, AppUIUtils.getDimen(AdSlotDimens.iconSize)
            ).apply {
                marginEnd = margin
                topMargin = margin
                gravity = Gravity.RIGHT
            }
        }.also { addView(it) }
    }

    fun addPosterImageView() {
        posterImageView = TXImageView(context).apply {
            setImageShape(TXImageView.TXImageShape.ROUND_CORNER)
            // Uses the overridable size, so the video subclass gets square poster corners.
            setCornersRadius(getRoundCornerSize())
        }.also { addView(it, FrameLayout.LayoutParams(-1, -1)) }
    }

    open fun setupLayout() {
        FrameLayout.LayoutParams(-1, AppUIUtils.getDimen(AdSlotDimens.viewHeight)).apply {
            gravity = Gravity.CENTER
        }.also { layoutParams = it }

        // Views stack in add order, so the close button is drawn above the poster.
        addPosterImageView()
        addCloseButton()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Refreshed on each event because the view may have moved; e.g. rawX 300 with the view at
        // x 100 gives downX 200.
        getLocationInWindow(location)
        // 获取事件的action
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                clickInfo.downX = ev.rawX.toInt() - location[0]
                clickInfo.downY = ev.rawY.toInt() - location[1]
            }
            MotionEvent.ACTION_UP -> {
                clickInfo.upX = ev.rawX.toInt() - location[0]
                clickInfo.upY = ev.rawY.toInt() - location[1]
            }
            else -> {}
        }

        // Recorded before super dispatch, so the click fired from ACTION_UP already sees these
        // values.
        clickInfo.apply {
            width = measuredWidth
            height = measuredHeight
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.onDetach()
    }

    // 加载图片
    fun setImageUrl(url: String) {
        posterImageView?.apply {
            updateImageView(url, TXImageView.TXUIParams().apply {
                imageScaleType = ScalingUtils.ScaleType.CENTER_CROP
            })

            setListener(object : TXImageView.ITXImageViewListener {
                override fun onLoadFail() {
                    QAdLog.i(TAG, "posterImageView onLoadFail")
                    // A failed load is handled like a close click with no view, posted to the UI
                    // thread.
                    QAdThreadManager.postOnUiThread {
                        this@QAdDLNABaseView.listener?.onAnchorClick(null)
                    }
                }

                override fun onLoadSucc() {
                    QAdLog.i(TAG, "posterImageView onLoadSucc")
                }
            })
        }
    }

}
