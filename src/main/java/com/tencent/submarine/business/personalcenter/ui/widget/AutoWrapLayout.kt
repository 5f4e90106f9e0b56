/*
 * Places children left to right and wraps to a new row when the next child would pass the right
 * padding; onMeasure computes the same rows to set the height. refreshAllData inflates item views
 * from item_layout_id as needed and keeps their holders for later calls. It then removes all
 * children and binds and adds one holder per data item through the subclass's onCreateViewHolder
 * and onBindViewHolder. Every row takes the height of the first child. refreshAllData does nothing
 * unless item_layout_id comes from XML.
 */
package com.tencent.submarine.business.personalcenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.business.personalcenter.R

/**
 * 自定义自适应ListLayout，
 */
abstract class AutoWrapLayout<T, H : AutoWrapLayout.ViewHolder> constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Only grows, to the largest data list seen; holders beyond the current list stay detached for
     * reuse.
     */
    private val mItemViewList: MutableList<H> by lazy {
        ArrayList()
    }

    /**
     * Sentinel meaning item_layout_id was not given.
     */
    private val invalidItemLayoutId = -1

    // 间隙
    private var mLeftRightSpace: Float = UIUtils.dip2px(context, 8f)
    /**
     * Both gaps default to 8dp and may be overridden by attributes.
     */
    private var mTopBottomSpace: Float = UIUtils.dip2px(context, 8f)
    private var mItemLayoutId = invalidItemLayoutId
    /**
     * Subclasses call it with ?. on click, so null simply drops clicks.
     */
    var mItemClickListener: OnItemClickListener<T>? = null

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.AutoWrapLayout)
            mLeftRightSpace = ta.getDimension(R.styleable.AutoWrapLayout_left_right_space, mLeftRightSpace)
            mTopBottomSpace = ta.getDimension(R.styleable.AutoWrapLayout_top_bottom_space, mTopBottomSpace)
            mItemLayoutId = ta.getResourceId(R.styleable.AutoWrapLayout_item_layout_id, mItemLayoutId)
            ta.recycle()
        }
    }

    abstract fun onBindViewHolder(holder: H, data: T)

    abstract fun onCreateViewHolder(view: View): H

    /**
     * Must match onMeasure's wrapping, or rows drawn here fall outside the measured height.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childLeft = paddingLeft
        var childTop = paddingTop
        val childCount = childCount
        var childHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp: LayoutParams = child.layoutParams as LayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // Only the first child sets the row height, so taller later children are clipped to
            // it.
            if (childHeight == 0) {
                childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            }
            // Example: width 300, no padding, 100px items, 8px gap: items at 0 and 108; the third
            // would end at 316 > 300, so it wraps to left 0, top rowHeight+8.
            if (childLeft + childWidth > measuredWidth - paddingRight) {
                childLeft = paddingLeft
                childTop += childHeight + mTopBottomSpace.toInt()
            }
            // The child's box includes its margins and uses the shared row height.
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
            childLeft += childWidth + mLeftRightSpace.toInt()
        }
    }

    /**
     * super measures the children by FrameLayout rules; the width is kept and only the height is
     * recomputed from the rows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        var height = paddingTop + paddingBottom
        val count = childCount
        var lineWidth = paddingLeft + paddingRight // 初始paddingRight和paddingLeft
        var childHeight = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            val lp: LayoutParams = child.layoutParams as LayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            if (childHeight == 0) {
                childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            }
            // Each child adds a trailing gap, so the test below allows one extra gap. Same
            // example: 108, 216, then 324 > 308 wraps, matching onLayout.
            lineWidth += childWidth + mLeftRightSpace.toInt()
            if (lineWidth > width + mLeftRightSpace.toInt()) { // 换行了，重置lineWidth，height
                // The new row starts with this child and its gap already counted.
                lineWidth = paddingLeft + paddingRight + childWidth + mLeftRightSpace.toInt() // 剩余width重新计算
                height += childHeight + mTopBottomSpace.toInt()
            }
        }
        // Adds the last row; with no children, childHeight is 0 and the height is just the
        // padding.
        height += childHeight
        setMeasuredDimension(width, height)
    }

    open fun refreshAllData(datas: List<T>) {
        if (mItemLayoutId == invalidItemLayoutId) {
            return
        }
        val viewHolderListSize = mItemViewList.size
        val dataListSize = datas.size
        // Inflates only the missing item views; inflating against this gives them this layout's
        // LayoutParams, as onLayout's cast needs.
        if (viewHolderListSize < dataListSize) {
            for (i in mItemViewList.size until datas.size) {
                val view = LayoutInflater.from(context)
                    .inflate(
                        mItemLayoutId,
                        this, false
                    )
                mItemViewList.add(onCreateViewHolder(view))
            }
        }
        // Must come first: the kept item views still have this as parent, and addView throws for a
        // view that already has a parent.
        removeAllViewsWithHook(this)
        // 1: 只添加必要的View， 其余的View，直接删除了
        for (i in 0 until dataListSize) {
            onBindViewHolder(mItemViewList[i], datas[i])
            addView(mItemViewList[i].itemView)
        }
    }

    open class ViewHolder(val itemView: View)

    open fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        mItemClickListener = listener
    }

    interface OnItemClickListener<T> {
        fun onClick(data: T)
    }

    companion object {
        /**
         * 先通过ViewHooker处理，再调用removeAllViews。
         */
        @JvmStatic
        @HookCaller("removeAllViews")
        @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
        fun removeAllViewsWithHook(parent: AutoWrapLayout<*, *>) {
            // ViewHooker.onRemoveAllViews runs before the children are removed.
            ViewHooker.onRemoveAllViews(parent)
            parent.removeAllViews()
        }
    }
}
