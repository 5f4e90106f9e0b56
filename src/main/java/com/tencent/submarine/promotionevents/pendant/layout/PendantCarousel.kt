/*
 * Shows up to five promotion pendants in an endlessly wrapping, auto-rotating ViewPager2 and plays
 * queued text notices over the matching pendant. Loading waits for the first launch: the data is
 * read from the tab, a notice presenter is made when any pendant has a schedule, and then the
 * pager, indicator, close button and lifecycle observer are set up. The pager holds only three
 * pages, and the middle one is the current item. When a scroll settles, the index moves by one,
 * all pages are rebound and the pager jumps back to the middle page without animation. A state
 * enum decides whether the auto-scroll timer runs, whether touches are swallowed and whether a new
 * notice may start. Each settle or notice end either shows the next queued notice or restarts the
 * timer.
 */
package com.tencent.submarine.promotionevents.pendant.layout

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.os.MessageQueue
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_SETTLING
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submariene.data.Action
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.configurator.ConfigHelper
import com.tencent.submarine.promotionevents.R
import com.tencent.submarine.promotionevents.pendant.data.Notice
import com.tencent.submarine.promotionevents.pendant.data.PendantDataHelper
import com.tencent.submarine.promotionevents.pendant.data.PendantItemState
import com.tencent.submarine.promotionevents.pendant.notice.NoticePresenter
import com.tencent.submarine.promotionevents.pendant.notice.PendantNoticeView
import kotlin.math.min

@SuppressLint("NotifyDataSetChanged")
abstract class PendantCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IPendantView {

    companion object {
        private const val TAG = "PendantCarousel"

        /**
         * 实现无限轮播，固定三个，中间为当前页，并重复使用回收池里的；
         */
        private const val FIXED_VIEW_NUM = 3

        /**
         * 滑动动画时长
         */
        private const val SCROLL_TIME = 250

        /**
         * Upper bound on how many pendants from the tab config are kept; with eight entries, only
         * the first five are shown.
         */
        private const val MAX_CAROUSEL_COUNT = 5
    }

    /**
     * Key under which the user's close choice is stored and read, so a carousel closed once stays
     * hidden on later visibility checks.
     */
    protected abstract val carouselKey: String
    /**
     * 从Tab带来的下行数据key
     */
    protected abstract val tabDataKey: String
    /**
     * Drives the timer, touch blocking and notice gating; change it only through setUiState so the
     * touch flag stays in step.
     */
    private var uiState: STATE = STATE.IDLE_NONE
    /**
     * Runs once when the main looper goes idle and then removes itself by returning false, so each
     * postExposureIdle gives one exposure report after pending layout work.
     */
    private val exposureIdleHandler = MessageQueue.IdleHandler {
        reportExposure()
        false
    }
    /**
     * Posted by startDelayNext, and cancelled before each reschedule, when a drag starts, on pause
     * and on release.
     */
    private var scrollNextRunnable = Runnable { scrollToNext() }
    /**
     * Order matters: the presenter and the views read the data source that loadDataSourceFromTab
     * fills.
     */
    private val initRunnable = Runnable {
        loadDataSourceFromTab()
        initPresenter()
        initView()
    }
    /**
     * Notices waiting to be shown, oldest first; a notice leaves the queue only when it actually
     * starts on its own pendant.
     */
    private val noticeQueue = ArrayList<Notice>()
    /**
     * Shared with BannerAdapter: currIndex is the real data index shown on the middle page.
     */
    private val carouselData = CarouselData(0)
    internal var noticePresenter: INoticePresenter? = null
    /**
     * Copied from the config's deletable flag; decides whether the close button is shown.
     */
    private var isCanDelete = true

    private lateinit var closeBtn: ViewGroup
    private lateinit var lotteryViewPager2: ViewPager2
    private lateinit var indicator: PendantIndicator
    private val OFFSCREEN_PAGE_NUM = 2
    private lateinit var noticeView: PendantNoticeView
    private lateinit var closeBtnReportMap: MutableMap<String, Any?>

    /**
     * Inflates the banner layout into this view and binds its children; the view stays gone until
     * loaded data makes it visible.
     */
    init {
        AsyncInflateManager.getInstance().getInflatedView(
            context,
            R.layout.layout_pendant_banner,
            this,
            null
        )
        closeBtn = findViewById<ViewGroup>(R.id.btn_close)!!
        lotteryViewPager2 = findViewById<ViewPager2>(R.id.vp_lottery)!!
        indicator = findViewById<PendantIndicator>(R.id.indicator_lottery)!!
        noticeView = findViewById<PendantNoticeView>(R.id.notice_view)!!
        visibility = View.GONE
    }

    /**
     * The hosting context must be a LifecycleOwner, otherwise the cast throws when the observer is
     * added or the state is checked.
     */
    private val lifecycle: Lifecycle get() = (context as LifecycleOwner).lifecycle

    /**
     * Starts the auto-scroll timer when rotation makes sense, else parks in IDLE_NONE; called
     * after data load, when the notice queue is empty, and before a notice click opens its link.
     */
    private fun checkDurationStateToIDLE() {
        if (checkNeedScrollNext()) {
            setUiState(STATE.IDLE_WAITING)
            startDelayNext()
        } else {
            setUiState(STATE.IDLE_NONE)
        }
    }

    /**
     * True only with at least two pendants and a current item whose displayDuration is positive; a
     * missing item counts as zero.
     */
    private fun checkNeedScrollNext(): Boolean {
        return carouselData.dataSource.size > 1 && carouselData.currItem?.displayDuration ?: 0 > 0
    }

    private fun initIndicator() {
        // A single pendant gets no indicator because it never rotates.
        indicator.indicatorCount = carouselData.dataSource.size
        indicator.currIndex = carouselData.currIndex
        if (carouselData.dataSource.size > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
        requestLayout()
    }

    /**
     * Creates a NoticePresenter only for an open, non-empty carousel where at least one pendant
     * has a non-empty schedule list; otherwise noticePresenter stays null and the lifecycle calls
     * to it are skipped.
     */
    private fun initPresenter() {
        val isClosed = PendantDataHelper.isClosedByUser(carouselKey)
        if (!isClosed && !carouselData.dataSource.isNullOrEmpty()) {
            for (state in carouselData.dataSource) {
                if (state.scheduleList.isNotEmpty()) {
                    noticePresenter = NoticePresenter(carouselData.dataSource, this)
                    break
                }
            }
        }
    }

    private fun initView() {
        // Stops early when the carousel should stay hidden, so in that case no listener or
        // lifecycle observer is registered.
        if (!initViewVisibility()) return
        initViewPager()
        initIndicator()

        // 初始化关闭按钮
        closeBtn.setOnClickListener { view: View? ->
            EventCollector.getInstance().onViewClickedBefore(view)
            VideoReportUtils.reportEventInNewThread("clck", closeBtnReportMap)
            // Closing hides the view, stores the choice under carouselKey, and releases the timer,
            // notice and observer.
            visibility = View.GONE
            PendantDataHelper.putClose(carouselKey, true)
            release()
            EventCollector.getInstance().onViewClicked(view)
        }

        // 设置Lifecycle
        lifecycle.addObserver(lifecycleObserver)
        // Fills closeBtnReportMap before any click can read it.
        updateReportParams()
    }

    private fun initViewPager() {
        lotteryViewPager2.adapter = BannerAdapter(carouselData)
        lotteryViewPager2.offscreenPageLimit = OFFSCREEN_PAGE_NUM
        // Posted so that the jump to the middle page happens after the adapter is attached; page 1
        // shows currIndex, and pages 0 and 2 show its neighbours.
        post { // 初始状态下设置在中间那一个
            if (carouselData.dataSource.size > 0) {
                lotteryViewPager2.setCurrentItem(1, false)
            } else {
                lotteryViewPager2.setCurrentItem(0, false)
            }
        }
        // 修改滑动速度
        ScrollSpeedManager.reflectLayoutManager(lotteryViewPager2, SCROLL_TIME)
        // 监听滚动状态
        lotteryViewPager2.registerOnPageChangeCallback(object : OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // With one pendant or none there is nothing to rotate, so scroll states never
                // reach the state machine.
                if (carouselData.dataSource.size <= 1) {
                    return
                }
                onScrollState(state)
            }
        })
        postExposureIdle()
    }

    /**
     * Recomputes visibility on every call, including each resume, and returns whether the carousel
     * is shown.
     */
    internal fun initViewVisibility(): Boolean {
        val isClosed = PendantDataHelper.isClosedByUser(carouselKey)
        visibility = if (isClosed || isListEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        closeBtn.visibility = if (isCanDelete) {
            View.VISIBLE
        } else {
            View.GONE
        }
        QQLiveLog.i(TAG, "initViewVisibility, visibility:$visibility")
        return visibility == View.VISIBLE
    }

    private fun isListEmpty(): Boolean {
        return carouselData.dataSource.isNullOrEmpty()
    }

    private fun isResumed(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * 获取tab首页携带的挂件数据源
     */
    private fun loadDataSourceFromTab() {
        val config = PendantDataHelper.loadConfigFromTab(tabDataKey)
        QQLiveLog.i(TAG, "loadDataSourceFromTab: size ${config?.pendantList?.size}")
        // No config clears the list and resets the close button to shown.
        if (config == null) {
            carouselData.dataSource.clear()
            isCanDelete = true
            setUiState(STATE.IDLE_NONE)
        } else {
            carouselData.dataSource.clear()
            // Keeps at most MAX_CAROUSEL_COUNT entries from the front of the list.
            carouselData.dataSource.addAll(
                config.pendantList.subList(
                    0, min(
                        MAX_CAROUSEL_COUNT,
                        config.pendantList.size
                    )
                )
            )
            isCanDelete = config.isDeletable
            // Arms the timer right away when the loaded list can rotate.
            checkDurationStateToIDLE()
        }
    }

    /**
     * VP2滚动状态
     */
    private fun onScrollState(state: Int) {
        when (state) {
            SCROLL_STATE_IDLE -> { // 滚动完成时
                removeCallbacks(scrollNextRunnable)
                // Page 0 means one step back and page 2 one step forward. For example, with
                // currIndex 4 of five items and page 2, finalIndex is 5, which wraps to 0.
                val finalIndex = carouselData.currIndex + lotteryViewPager2.currentItem - 1
                if (finalIndex != carouselData.currIndex) {
                    carouselData.currIndex = boundaryKeep(finalIndex, carouselData.dataSource.size)
                    indicator.currIndex = carouselData.currIndex
                    updateReportParams()
                    // Rebinding and snapping back to page 1 are posted so they run after the
                    // pager's idle callback; the neighbours are then rebuilt around the new index
                    // and exposure is reported again.
                    post {
                        val adapter = lotteryViewPager2.adapter as BannerAdapter
                        adapter.notifyDataSetChanged()
                        lotteryViewPager2.setCurrentItem(1, false)
                        postExposureIdle()
                    }
                }
                // Every settle, including one that returned to the same page, either shows the
                // next queued notice or restarts the timer.
                tryShowNoticeFromQueue()
            }
            SCROLL_STATE_DRAGGING -> { // 拖动时
                // A drag cancels the pending auto-scroll and hides any notice in progress; that
                // notice was already removed from the queue.
                if (uiState == STATE.IDLE_WAITING) {
                    stopDelayNext()
                }
                if (uiState == STATE.SHOWING_NOTICE) {
                    noticeView.hide()
                }
                setUiState(STATE.DRAGGING)
            }
            SCROLL_STATE_SETTLING -> { // 拖动松手后至停止前的动画
                // SETTLING makes dispatchTouchEvent swallow touches until the next state change.
                setUiState(STATE.SETTLING)
            }
        }
    }

    private fun postExposureIdle() {
        Looper.getMainLooper().queue.addIdleHandler(exposureIdleHandler)
    }

    /**
     * 销毁时
     */
    internal fun release() {
        // Undoes what initView set up, then detaches this layout's children, so the pager is no
        // longer drawn even if visibility changes later.
        noticeView.hide()
        stopDelayNext()
        noticePresenter?.release()
        lifecycle.removeObserver(lifecycleObserver)
        // 移除轮播View
        detachAllViewsFromParent()
    }

    /**
     * Reports an impression for every page the pager's RecyclerView currently holds, which can
     * include the offscreen neighbours, not just the visible page.
     */
    private fun reportExposure() {
        if (carouselData.dataSource.isEmpty()) return
        if (lotteryViewPager2.childCount > 0) {
            val recyclerView = lotteryViewPager2.getChildAt(0) as? RecyclerView ?: return
            for (i in 0 until recyclerView.childCount) {
                val pendantLayout = recyclerView.getChildAt(i) as PendantLayout
                VideoReportUtils.reportEventInNewThread("imp", pendantLayout.reportList)
            }
        }
    }

    /**
     * 下一帧
     */
    private fun scrollToNext() {
        // Animates to the last of the three pages; the real index advances only once the scroll
        // goes idle in onScrollState.
        val adapter = lotteryViewPager2.adapter ?: return
        if (adapter.itemCount <= 1) {
            return
        }
        val curr = carouselData.currItem
        val count = carouselData.dataSource.size
        QQLiveLog.i(TAG, "scroll to next, curr: $curr, count: $count")
        lotteryViewPager2.setCurrentItem(FIXED_VIEW_NUM - 1, true)
    }

    private fun scrollToPos(pos: Int) {
        if (pos > carouselData.dataSource.size || pos < 0 || carouselData.dataSource.size == 0) {
            return
        }
        val curr = carouselData.currItem
        val count = carouselData.dataSource.size
        QQLiveLog.i(TAG, "scroll to pos:$pos, curr: $curr, count: $count")
        // Sets currIndex one before the target and rebinds page 2, so the forward scroll lands on
        // pos. For example, pos 0 of four items gives currIndex 3; page 2 binds 3+2-1=4, which
        // wraps to 0, and the idle step then sets currIndex to 0.
        carouselData.currIndex = boundaryKeep(pos - 1, carouselData.dataSource.size)
        lotteryViewPager2.adapter?.notifyItemChanged(2)
        scrollToNext()
    }

    internal fun setUiState(value: STATE) {
        Log.d(TAG, "UiState: [before] ${uiState.name}, [now] ${value.name}")
        // Touch blocking is tied to SETTLING and is cleared by any other state.
        isDisallowTouch = value == STATE.SETTLING
        uiState = value
    }

    private fun startDelayNext() {
        stopDelayNext()
        if (!checkNeedScrollNext()) {
            return
        }
        // displayDuration is counted in seconds here: a value of 3 becomes a 3000 ms delay.
        val delay = (carouselData.currItem ?: return).displayDuration.toLong()
        postDelayed(scrollNextRunnable, delay * 1000)
    }

    internal fun stopDelayNext() {
        removeCallbacks(scrollNextRunnable)
    }

    /**
     * 尝试从弹幕队列中展示，展示在列表的哪一个下标
     * remove掉最后才算真正展示
     */
    internal fun tryShowNoticeFromQueue() {
        val notice = noticeQueue.firstOrNull()
        // When not resumed, the queue is kept for onResume, which drains it again from IDLE_NONE.
        if (!isResumed()) {
            setUiState(STATE.IDLE_NONE)
            return
        }
        if (notice == null) {
            checkDurationStateToIDLE()
            return
        }
        // Finds the first pendant with the notice's id; showNotice only admits ids that are
        // present in the list.
        var hitIndex = -1
        for ((index, data) in carouselData.dataSource.withIndex()) {
            if (data.id == notice.id) {
                hitIndex = index
                break
            }
        }
        // When another pendant is current, the carousel scrolls to it first; the settle calls this
        // method again, and the notice matches then.
        if (hitIndex != carouselData.currIndex) {
            post { scrollToPos(hitIndex) }
        } else {
            // 命中，准备展示
            noticeQueue.remove(notice)
            // The notice leaves the queue only here, once its pendant is on the middle page.
            setUiState(STATE.SHOWING_NOTICE)
            val currItem = carouselData.currItem
            if (currItem != null) {
                noticeView.updateReportParams(currItem.title, notice.text)
            }
            // When the notice ends, the queue is drained again; a click on an item with a jump URL
            // rearms the timer, runs the action and hides the notice.
            noticeView.showNotice(notice.text, notice.duration, {
                // 结束回调
                tryShowNoticeFromQueue()
            }, {
                // 点击回调
                carouselData.currItem?.let { currItem ->
                    currItem.jumpUrl?.let { jumpUrl ->
                        checkDurationStateToIDLE()
                        ActionUtils.doAction(context, Action().also { action ->
                            action.url = jumpUrl
                        })
                        noticeView.hide()
                    }
                }
            })
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // Only an idle carousel picks up queued notices on resume; an empty queue restarts the
            // timer through checkDurationStateToIDLE.
            if (uiState == STATE.IDLE_NONE) {
                tryShowNoticeFromQueue()
            }
            // If the stored close flag or an empty list now hides the carousel, it is released.
            if (!initViewVisibility()) {
                release()
            }
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            // Only a running timer is stopped; a notice or scroll in progress keeps its state.
            if (uiState == STATE.IDLE_WAITING) {
                stopDelayNext()
                setUiState(STATE.IDLE_NONE)
            }
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
        fun onStart() {
            noticePresenter?.onStarted()
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
        fun onStop() {
            noticePresenter?.onStopped()
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            release()
        }
    }

    /**
     * Placed after lifecycleObserver's initializer so that, if the runnable runs at once, initView
     * registers an initialized observer; otherwise setup waits for the first launch.
     */
    init {
        ConfigHelper.getInstance().getDefaultConfig()
            .invokeWhenHasDoneFirstLaunch(initRunnable)
    }

    private fun updateReportParams() {
        val currItem = carouselData.currItem
        // Rebuilt whenever the current item changes, so the close-click report carries that item's
        // title.
        closeBtnReportMap = mapOf(
            "eid" to "close_btn",
            "dt_pgid" to "page_play_home",
            "activity_title" to currItem?.title,
        ) as MutableMap<String, Any?>
    }

    private var isDisallowTouch = false

    /**
     * While the flag is set, every touch is consumed and never reaches the pager.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (isDisallowTouch) true else super.dispatchTouchEvent(ev)
    }

    /**
     * Shows a notice straight away, without the queue or any state change; its end callback still
     * drains the queue.
     */
    fun doShowNotice(notice: Notice) {
        noticeView.showNotice(notice.text, notice.duration, {
            // 结束回调
            tryShowNoticeFromQueue()
        }, {
            // 点击回调
            carouselData.currItem?.let { currItem ->
                currItem.jumpUrl?.let { jumpUrl ->
                    checkDurationStateToIDLE()
                    ActionUtils.doAction(context, Action().also { action ->
                        action.url = jumpUrl
                    })
                    noticeView.hide()
                }
            }
        })
    }

    /**
     * Notices for unknown ids are dropped, and a waiting timer is stopped first. The notice starts
     * now only when the carousel is idle and resumed; otherwise it waits for the next settle,
     * notice end or resume.
     */
    override fun showNotice(id: String, notice: String, duration: Long) {
        // 只接收当前轮播列表中存在的挂件
        carouselData.dataSource.firstOrNull { it.id == id } ?: return
        noticeQueue.add(Notice(id, notice, duration))
        if (uiState == STATE.IDLE_WAITING) {
            stopDelayNext()
        }
        if (listOf(STATE.IDLE_NONE, STATE.IDLE_WAITING).contains(uiState) && isResumed()) {
            tryShowNoticeFromQueue()
        }
    }

    /**
     * Maps the pager's pages to data positions around currIndex instead of keeping its own
     * positions.
     */
    inner class BannerAdapter(private val carouselData: CarouselData) : RecyclerView.Adapter<LotteryVH>() {

        private val dataNum get() = carouselData.dataSource.size

        /**
         * 数据大小<=1时， 1:1展示
         * 数据大小>1时， 3:1展示
         */
        override fun getItemCount(): Int {
            // One pendant gives one page and none gives zero; from two pendants up there are
            // always three pages.
            return if (dataNum <= 1) dataNum else FIXED_VIEW_NUM
        }

        override fun onBindViewHolder(holder: LotteryVH, position: Int) {
            // Pages 0, 1 and 2 show currIndex-1, currIndex and currIndex+1, wrapped: with
            // currIndex 0 of four items, the pages show items 3, 0 and 1.
            val finalPos = carouselData.currIndex + position - 1
            val boundaryPos = boundaryKeep(finalPos, dataNum)
            holder.view.bind(carouselData.dataSource[boundaryPos])
            EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotteryVH {
            return LotteryVH(
                PendantLayout(context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
            )
        }
    }

    class LotteryVH(val view: PendantLayout) : RecyclerView.ViewHolder(view)

    /**
     * currIndex must stay inside the list whenever the list is non-empty, since currItem indexes
     * it directly.
     */
    data class CarouselData(
        var currIndex: Int,
        var dataSource: ArrayList<PendantItemState> = ArrayList()
    ) {
        val currItem: PendantItemState? get() = if (dataSource.isNotEmpty()) dataSource[currIndex] else null
    }

    /**
     * 越界时绕回到 [0, boundary) 范围内
     */
    private fun boundaryKeep(num: Int, boundary: Int): Int {
        // Wraps by one length only, which is enough for the one-step moves used here: -1 with
        // length 3 gives 2, and 3 gives 0.
        var index = num
        if (index < 0) {
            index += boundary
        } else if (index >= boundary) {
            index -= boundary
        }
        return index
    }

    /**
     * SHOWING_NOTICE is entered from an idle state and left through a drag or through the
     * notice-end callback draining the queue.
     */
    enum class STATE {

        /**
         * 由IDLE_NONE -> 展示 -> IDLE_WAITING -> 计时 -> [DRAGGING -> SETTLING] ->  -> IDLE_NONE
         */

        /**
         * 常规态，无动作
         */
        IDLE_NONE,

        /**
         * 计时态，等待下次
         */
        IDLE_WAITING,

        /**
         * [计时态]-拖动接管
         */
        DRAGGING,

        /**
         * [计时态]-拖动态-松手动画 or 自动roll的动画
         */
        SETTLING,

        /**
         * 弹幕态
         */
        SHOWING_NOTICE,

    }
}
