/*
 * A horizontal row of tabs built from a list of labels. setItems copies the labels and rebuilds
 * one TabItemView per label inside the inflated LinearLayout, and tapping a tab reports its index
 * to the callback and then highlights it. The items list, the views list and the container's
 * children are kept in the same order, so a view's position in views is its tab index.
 * selectedIndex stays -1 until setViewHighLight accepts an index, and a rebuild neither resets it
 * nor restores any highlight.
 */
package com.tencent.submarine.business.favorite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.business.favorite.R

class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val llContainer: LinearLayout

    private val items = ArrayList<String>()
    private var itemSelectedCallback: ((Int) -> Unit)? = null
    private val views = ArrayList<TabItemView>()
    var selectedIndex: Int = -1
        private set

    init {
        inflate(context, R.layout.layout_tab_view, this)
        llContainer = findViewById<LinearLayout>(R.id.ll_layout)!!
        // items is already initialized but empty at this point, so this call only clears the
        // container and creates no tabs.
        updateView()
    }

    private fun updateView() {
        // Clearing goes through the hook wrapper so ViewHooker sees the removal first, and views
        // is cleared right after so tab indexes match the new children.
        INVOKEVIRTUAL_com_tencent_submarine_business_favorite_ui_view_TabView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(llContainer)
        views.clear()

        val count = count

        repeat(count) { idx ->
            val itemView = TabItemView(context)

            val lp = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 2 item -> 1 margin
            // 3 item -> 2 margins
            // n item -> n-1 margins
            // 第一个不需要 margin
            if (idx != 0) {
                // TAB_MARGIN is in dp and is converted to pixels for the current screen density.
                lp.marginStart = UIUtils.dip2px(context, TAB_MARGIN).toInt()
            }

            itemView.setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                // The index is looked up at click time rather than captured in the loop, so a view
                // dropped by a later rebuild gets -1 and the click is ignored.
                val idx = views.indexOf(it)
                if (idx >= 0) {
                    // The callback runs before the highlight changes, so selectedIndex still holds
                    // the previous tab while it runs.
                    itemSelectedCallback?.invoke(idx)
                    setViewHighLight(idx)
                }
                EventCollector.getInstance().onViewClicked(it)
            }

            itemView.setText(items[idx])

            views.add(itemView)

            llContainer.addView(itemView, lp)
        }
    }

    val count: Int
        get() = items.size

    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        updateView()
    }

    fun setOnItemSelected(callback: (Int) -> Unit) {
        this.itemSelectedCallback = callback
    }

    fun setViewHighLight(index: Int) {
        // Out-of-range indexes, including any call made while there are no tabs, leave both the
        // highlight and selectedIndex unchanged.
        if (index !in 0 until count) {
            return
        }

        val item = views[index]

        views.forEach {
            it.highLight = it == item
        }

        selectedIndex = index
    }

    companion object {
        @JvmStatic
        @HookCaller("removeAllViews")
        @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
        fun INVOKEVIRTUAL_com_tencent_submarine_business_favorite_ui_view_TabView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(
            layout: LinearLayout
        ) {
            // ViewHooker is notified before the real removal takes place.
            ViewHooker.onRemoveAllViews(layout)
            layout.removeAllViews()
        }

        const val TAB_MARGIN = 32f

    }
}
