/*
 * Builds a vertical stack of horizontal tab rows, one per filter level, from a nested tab list. It
 * selects the first item at each level and links each row's adapter to the row below. Once laid
 * out, it reports the stack's measured height and the first selected channel to the listener.
 * Scroll updates slide and fade the stack upward and fade in a sticker bar that shows the selected
 * names joined by "·". Tapping the sticker animates the stack back into view. initFilterLayout
 * must run first, or updateFilterPosition does nothing.
 */
package com.tencent.submarine.business.videohub.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.basic.basicapi.utils.TimeUtils
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.videohub.R
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterTabItem
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterUtils

/**
 *
 * 视频顶部频道筛选条件
 */
class VideoFilterLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "VideoFilterLayout"
    }

    /**
     * One row's height. It also sets the scroll distance over which the stack fades out and the
     * sticker fades in.
     */
    private val stickerHeight = resources.getDimension(R.dimen.d44).toInt()
    private val tabRowHeight = stickerHeight
    /**
     * Stays -1 until the posted measurement in initFilterLayout runs. Scroll updates are ignored
     * while it is negative.
     */
    private var filterLayoutHeight = -1
    private val backView: View
    private val searchView: View
    private val filterContentLayout: LinearLayout
    private val stickerTextView: TextView
    private val stickerLayout: LinearLayout
    /**
     * -1 until initFilterLayout sets it. updateFilterPosition treats a negative value as "not
     * initialised".
     */
    private var maxDepth: Int = -1
    /**
     * Maps each row's adapter to its selected name, in insertion order, so the joined text reads
     * top row first. Updating an existing key keeps its place. The same map is handed to every
     * adapter.
     */
    private val stickerTextMap = linkedMapOf<FilterTabAdapter, String?>()
    /**
     * Keeps the running expand animation so the next scroll update can cancel it.
     */
    private var animatorSet: AnimatorSet? = null
    var onVideoFilterLayoutListener: OnVideoFilterLayoutListener? = null

    init {
        inflate(getContext(), R.layout.layout_video_filter_view, this)
        filterContentLayout = findViewById(R.id.ll_filter_content)!!
        stickerTextView = findViewById(R.id.tv_sticker)!!
        stickerLayout = findViewById(R.id.rl_title)!!
        initStickerClick()
        backView = findViewById(R.id.iv_back)!!
        // Each click handler is wrapped in the EventCollector before/after pair so the click
        // report brackets the listener call.
        backView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            onVideoFilterLayoutListener?.onBackClick()
            EventCollector.getInstance().onViewClicked(view)
        }
        searchView = findViewById<LinearLayout>(R.id.ll_search)!!.also { searchView ->
            searchView.setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                onVideoFilterLayoutListener?.onSearchClick()
                EventCollector.getInstance().onViewClicked(view)
            }
        }
        initReport()
    }

    /**
     * Builds one full-width, horizontally scrolling row of fixed height tabRowHeight, with the
     * given end margin.
     */
    private fun buildRecyclerView(marginEnd: Int): RecyclerView {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                tabRowHeight
        )
        layoutParams.marginEnd = marginEnd
        recyclerView.layoutParams = layoutParams
        return recyclerView
    }


    /**
     * Prefixes each selected name with "·" and drops the first character. For example, names "A"
     * and "B" give "·A·B", which becomes "A·B".
     */
    private fun buildSelectText(): String {
        var tmpHeadText = ""
        for (e in stickerTextMap.entries) {
            tmpHeadText = tmpHeadText + ("·" + e.value)
        }
        return tmpHeadText.substring(1)
    }


    /**
     * The fraction of height not yet scrolled, capped at 1. For example, height 100 and scrollY 25
     * give 0.75. A negative scrollY caps at 1, and scrolling past height goes below 0, so callers
     * clamp it.
     */
    private fun calcFilterAlpha(height: Int, scrollY: Float): Float {
        return kotlin.math.min((height.toFloat() - scrollY) / height.toFloat(), 1.0f)
    }

    /**
     * Over 300 ms, slides the stack from its current y back to 0, fades it in, and fades the
     * sticker text out, all together.
     */
    private fun doForceShowFilterLayout() {
        if (filterContentLayout.y == 0f) {
            // 已经是取消隐藏的位置，不处理
            return
        }
        // Needed because updateFilterPosition sets the stack to GONE once its alpha reaches 0.
        filterContentLayout.visibility = View.VISIBLE
        val linearLayoutY =
                ObjectAnimator.ofFloat(filterContentLayout, "y", 0f)
        val linearLayoutAlpha =
                ObjectAnimator.ofFloat(filterContentLayout, "alpha", 0f, 1.0f)
        val stickerViewAlpha =
                ObjectAnimator.ofFloat(stickerTextView, "alpha", 1.0f, 0f)
        animatorSet = AnimatorSet().also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    QQLiveLog.i(TAG, "onAnimationEnd")
                }

                override fun onAnimationCancel(animation: Animator) {
                    QQLiveLog.i(TAG, "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            it.play(linearLayoutY).with(linearLayoutAlpha).with(stickerViewAlpha)
            it.duration = 3 * 100
            it.start()
        }
    }

    /**
     * Tags views with report element ids. Automatic exposure reporting is turned off for the
     * sticker text; updateFilterPosition reports it by hand when the sticker bar appears.
     */
    private fun initReport() {
        QQLiveLog.i(TAG, "initReport")
        VideoReportUtils.setElementId(backView, "return_btn")
        VideoReportUtils.setElementId(searchView, "search_box")
        VideoReportUtils.setElementId(stickerTextView, "top_btn")
        VideoReportUtils.setElementExposureReportNone(stickerTextView)
    }

    private fun initStickerClick() {
        stickerLayout.setOnClickListener { view ->
            // 只上报点击，不做其他处理
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
        stickerTextView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // isFastClick throttles repeated taps so the expand animation is not restarted in
            // quick succession.
            if (!TimeUtils.isFastClick()) {
                QQLiveLog.i(TAG, "onStickerTextClick")
                doForceShowFilterLayout()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        findViewById<ImageView>(R.id.iv_sticker)!!.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            if (!TimeUtils.isFastClick()) {
                QQLiveLog.i(TAG, "onStickerButtonClick")
                doForceShowFilterLayout()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * 初始化筛选栏目。套娃的复制。只能在主线程调用
     *
     * @param maxDepth 最大深度
     * {"channel_name": "综艺",
     * "channel_id": "xxx",
     *<pre>
     * "sub_items": [{"item_name": "已开播",
     *     "channel_name": "",
     *     "channel_id": "",
     *     "sub_items": [
     *       {"item_name": "时间",
     *         "channel_name": "最新",
     *         "channel_id": "xxx",
     *         "sub_items":""
     *       }, {
     *         "item_name": "类型",
     *         "channel_name": "真人秀",
     *         "channel_id": "xxx,
     *         "sub_items":""
     *       }
     *     ]
     *   }
     * ]
     *}</pre>
     *
     * @return 总是返回true
     *
     */
    @MainThread
    fun initFilterLayout(maxDepth: Int, tabs: List<VideoFilterTabItem>): Boolean {
        // Builds maxDepth rows, walking down one level of sub_items per row. If a level has no
        // first item, tabList is left as it is, so the remaining rows get the same list.
        this.maxDepth = maxDepth
        val recyclerViewAdapterList = arrayListOf<FilterTabAdapter>()
        var firstSelectTable: VideoFilterTabItem? = null
        var tabList: List<VideoFilterTabItem>? = tabs
        // 平铺 & 一次性拿到RecyclerView的布局高度
        for (i in 0 until maxDepth) {
            // 筛选第一行增加尾部边距
            val marginEnd =
                    if (i == 0) resources.getDimension(R.dimen.d196).toInt() else 0
            val recyclerView = buildRecyclerView(marginEnd)
            // Each adapter gets the current level's list, the listener as it is at this moment,
            // the shared name map, and its row's layout manager.
            val adapter = FilterTabAdapter(
                    tabList,
                    onVideoFilterLayoutListener,
                    stickerTextMap, recyclerView.layoutManager as LinearLayoutManager
            )
            recyclerView.adapter = adapter
            recyclerViewAdapterList.add(adapter)
            // 获取当前的第一个默认tab
            val table = tabList?.firstOrNull()
            if (table != null) {
                // The adapter is the key, so the name stays tied to its row.
                stickerTextMap[adapter] = table.item_name
                QQLiveLog.i(TAG, "initFilter:" + buildSelectText())
                // 初始化时，默认选中的tab。
                table.select_status = 1
                // 一层一层的降下去
                tabList = table.sub_items
                // Overwritten at each deeper level whose first item has a non-blank channel_id, so
                // it ends as the deepest such item, or null if there is none.
                if (!table.channel_id.isNullOrBlank()) {
                    firstSelectTable = table
                }
            }
            filterContentLayout.addView(recyclerView)
        }
        // 装配RecyclerView
        for (i in recyclerViewAdapterList.size - 2 downTo 0) {
            // Links each adapter to the one below it. With 3 rows, i runs 1 then 0, giving 0→1 and
            // 1→2, and the last row has no child. With fewer than 2 rows the loop does not run.
            recyclerViewAdapterList[i].subRecyclerAdapter = recyclerViewAdapterList[i + 1]
        }
        // Posted so the stack's height is read after layout. Until then filterLayoutHeight stays
        // -1.
        post {
            filterLayoutHeight = filterContentLayout.height
            val nameIdPair = VideoFilterUtils.pickChannelIdAndName(firstSelectTable)
            onVideoFilterLayoutListener?.onHeightCalculated(
                    filterLayoutHeight,
                    nameIdPair[0], nameIdPair[1]
            )
            QQLiveLog.i(TAG, "startHeight:$filterLayoutHeight " +
                    "stickerHeight:$stickerHeight " +
                    "$tabRowHeight")
        }
        return true
    }

    /**
     * 根据滚动距离刷新筛选布局和置顶浮层的位置
     */
    fun updateFilterPosition(scrollY: Float) {
        // Uses the depth stored by initFilterLayout.
        updateFilterPosition(maxDepth, scrollY)
    }

    private fun updateFilterPosition(maxDepth: Int, scrollY: Float) {
        // The guards check state when the posted block runs, not when it was posted.
        post {
            if (filterLayoutHeight < 0) {
                // 没有数据?不处理
                return@post
            }
            if (maxDepth < 0) {
                QQLiveLog.e(TAG, "maxDepth error,invoke initFilterLayout first")
                return@post
            }
            // endY = 筛选布局在屏幕上Y轴的移动距离
            val endY = kotlin.math.min(filterLayoutHeight.toFloat(), scrollY)
            filterContentLayout.alpha =
                    kotlin.math.max(calcFilterAlpha(stickerHeight, scrollY), 0f)
            filterContentLayout.y = -endY
            filterContentLayout.visibility =
                    if (filterContentLayout.alpha == 0f) View.GONE else View.VISIBLE
            QQLiveLog.d(
                    TAG,
                    "filterContentLayout:" + endY + " " + filterContentLayout.y + " " +
                            filterContentLayout.visibility
            )
            // 计算置顶浮层
            // se:stickEnd
            val se = stickerHeight
            stickerTextView.layoutParams.height = se
            // Complement of the stack's fade. At scrollY 50 with stickerHeight 100 it is 0.5. At
            // 150 it would be 1.5, capped to 1. A negative scrollY makes it 0, which hides the
            // sticker bar.
            stickerTextView.alpha =
                    kotlin.math.min(
                            1 - calcFilterAlpha(
                                    se,
                                    scrollY
                            ), 1f
                    )
            stickerTextView.text = buildSelectText()
            // 这里也要注意防抖等DOM变更频次约束
            val visibility = if (stickerTextView.alpha == 0f) View.GONE else View.VISIBLE
            // Visibility changes only on a transition, so exposure is reported once each time the
            // sticker bar appears, not on every scroll update.
            if (stickerLayout.visibility != visibility) {
                stickerLayout.visibility = visibility
                if (visibility == View.VISIBLE) {
                    VideoReportUtils.reportExposureEvent(stickerTextView, null)
                }
            }
            QQLiveLog.d(
                    TAG,
                    "sticker layout:" + stickerLayout.y + " " + stickerLayout.alpha + " " +
                            stickerLayout.visibility
            )
            // Cancels any expand animation started from the sticker, so the scroll-driven position
            // just set wins.
            animatorSet?.cancel()
        }
    }
}
