/*
 * Slows ViewPager2 page changes by replacing its internal layout manager with one whose smooth
 * scroller has a fixed deceleration time. reflectLayoutManager builds the replacement and installs
 * it on the inner RecyclerView. It then installs it through reflection in the pager's own field
 * and in its page transformer and scroll event adapters, so all of them read the same manager.
 */
package com.tencent.submarine.promotionevents.pendant.layout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tencent.submarine.basic.log.QQLiveLog
import java.lang.reflect.Field

class ScrollSpeedManager(
    viewPager2: ViewPager2,
    linearLayoutManager: LinearLayoutManager,
    /**
     * 这个值越大 页面滚动越慢
     * scrollTime: 尺寸伸缩转化的时间，默认500
     */
    private val scrollTime: Int
) : LinearLayoutManager(viewPager2.context, linearLayoutManager.orientation, false) {

    /**
     * The deceleration time is always scrollTime, whatever dx is. A larger value therefore slows
     * the settle onto the target page.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateTimeForDeceleration(dx: Int): Int {
                return scrollTime
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    companion object {
        const val TAG = "ScrollSpeedManager"

        /**
         * getDeclaredField searches only obj's own class, not its superclasses. A missing field
         * throws, and the catch below handles it.
         */
        private fun getLayoutManagerField(obj: Any): Field {
            val field = obj::class.java.getDeclaredField("mLayoutManager")
            field.isAccessible = true
            return field
        }

        /**
         * 反射设置滑动速度
         */
        fun reflectLayoutManager(vp: ViewPager2, scrollTime: Int = 500) {
            try {
                // The pager's first child is taken to be its internal RecyclerView. If it is not,
                // the cast throws and is caught.
                val childAt = vp.getChildAt(0) as RecyclerView
                childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                val linearLayoutManager = childAt.layoutManager as LinearLayoutManager
                // The new manager copies the old one's orientation and is never reversed.
                val scrollSpeedManager = ScrollSpeedManager(vp, linearLayoutManager, scrollTime)
                childAt.layoutManager = scrollSpeedManager
                // The RecyclerView and the pager's field are both set, so scrolling and the
                // pager's own logic use one manager.
                getLayoutManagerField(vp).set(vp, scrollSpeedManager)

                // ViewPager2内置了 PageTransformerAdapter，需要将mLayoutManager替换掉
                val mPageTransformerAdapterField = ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
                mPageTransformerAdapterField.isAccessible = true
                // A null adapter is skipped rather than failing the whole swap.
                mPageTransformerAdapterField.get(vp)?.let {
                    getLayoutManagerField(it).set(it, scrollSpeedManager)
                }

                val mScrollEventAdapterField = ViewPager2::class.java.getDeclaredField("mScrollEventAdapter")
                mScrollEventAdapterField.isAccessible = true
                mScrollEventAdapterField.get(vp)?.let {
                    getLayoutManagerField(it).set(it, scrollSpeedManager)
                }
            } catch (e: Exception) {
                QQLiveLog.i(TAG, "reflect fail: ${e.message}")
                e.printStackTrace()
            }
        }
    }
}
