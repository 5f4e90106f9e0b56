/*
 * Speeds up or slows down a ViewPager2's page animation by swapping the LinearLayoutManager of its
 * internal RecyclerView for this subclass, which gives every smooth scroll a fixed deceleration
 * time. applyScrollSpeed does the swap through reflection, writing the new manager into the
 * RecyclerView, ViewPager2's own mLayoutManager field and the page transformer and scroll event
 * adapters, so all of them work against the same instance. Any reflection error is logged and
 * swallowed, and the steps finished before it stay applied.
 */
package com.tencent.submarine.promotionevents.lottery.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field
import logging.Logger2

/**
 * 用来控制vp2内部recyclerView的滑动速度
 * @param viewPager2 vp2对象
 * @param linearLayoutManager layoutManager
 * @param scrollTime 滑动时间
 */
class ScrollSpeedManager(
    viewPager2: ViewPager2,
    linearLayoutManager: LinearLayoutManager,
    private val scrollTime: Int
) : LinearLayoutManager(
    viewPager2.context,
    linearLayoutManager.orientation,
    false
) {
    /**
     * 反射的辅助类
     */
    companion object ReflectHelper {
        /**
         * getDeclaredField searches only the runtime class of obj, not its superclasses, so a
         * missing field throws NoSuchFieldException, which applyScrollSpeed catches.
         */
        fun getLayoutManagerField(obj: Any): Field {
            val declaredField = obj.javaClass.getDeclaredField("mLayoutManager")
            declaredField.isAccessible = true
            return declaredField
        }

        fun applyScrollSpeed(vp: ViewPager2, scrollTime: Int) {
            try {
                // Relies on the RecyclerView being ViewPager2's first child; anything else throws
                // ClassCastException, which the catch below handles.
                val mRecyclerView: RecyclerView = vp.getChildAt(0) as RecyclerView
                mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                val originalLayoutManager: LinearLayoutManager =
                    mRecyclerView.layoutManager as LinearLayoutManager

                // The replacement keeps the original orientation but always lays out non-reversed,
                // because the constructor passes false for reverseLayout.
                val newLayoutManager =
                    ScrollSpeedManager(vp, originalLayoutManager, scrollTime)
                //vp2的mRecyclerView设置自定义的layoutManager
                mRecyclerView.layoutManager = newLayoutManager

                // ViewPager2.mLayoutManager
                getLayoutManagerField(vp)[vp] = newLayoutManager

                // Fetch the mPageTransformerAdapter which holds mLayoutManager reference
                val mPageTransformerAdapterField: Field =
                    ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
                mPageTransformerAdapterField.isAccessible = true
                val mPageTransformerAdapter: Any? = mPageTransformerAdapterField[vp]
                mPageTransformerAdapter?.let {
                    // A null adapter is skipped, and so are the rest of this block's writes for
                    // it.
                    getLayoutManagerField(it)[it] = newLayoutManager
                }

                // Fetch the mScrollEventAdapter which holds mLayoutManager reference
                val mScrollEventAdapterField =
                    ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
                mScrollEventAdapterField.isAccessible = true
                val mScrollEventAdapter: Any? = mScrollEventAdapterField[vp]
                mScrollEventAdapter?.let {
                    getLayoutManagerField(it)[it] = newLayoutManager
                }
            } catch (th: Exception) {
                Logger2.log("ScrollSpeedManager", "reflect fail: ${th.message}")
                th.printStackTrace()
            }
        }
    }

    /**
     * RecyclerView.smoothScrollToPosition delegates to its layout manager, so animated page
     * changes on the pager arrive here.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                // Ignores dx and returns the same duration for any distance, so a one-page jump
                // and a longer jump both finish their final deceleration in scrollTime
                // milliseconds.
                override fun calculateTimeForDeceleration(dx: Int): Int {
                    return scrollTime
                }
            }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
