/*
 * Places up to three views from PendantPanelViewModel into the LinearLayout panelView, and sets
 * the panel's vertical offset and visibility from the same view model. Every observer is
 * registered in init, only when showPanel is true, and is tied to lifeCycleOwner. On each new
 * value, a spot observer first removes the view it placed earlier, then stores the new view and
 * adds it to the panel. The third spot always goes in at index 0. The second goes in at index 1
 * when a third view is held, and at index 0 otherwise. The first spot is appended at the end.
 * Removals go through the companion helpers, which call ViewHooker before removeView.
 */
package com.tencent.submarine.ui.pendant

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel

class PendantPanelController(
    val pendantPanelViewModel: PendantPanelViewModel,
    val lifeCycleOwner: LifecycleOwner,
    val panelView: LinearLayout,
    val showPanel : Boolean
) {
    /**
     * Each field holds the view that its spot has in the panel right now, so that the next
     * emission can remove it first.
     */
    var firstSpotView: View? = null
    var secondSpotView: View? = null
    var thirdSpotView: View? = null

    init {
        if (showPanel){
            pendantPanelViewModel.firstSpotViewSupplier.observe(lifeCycleOwner) {
                firstSpotView?.let {
                    removeViewFromLayout(
                        panelView,
                        it
                    )
                }
                // If the supplier or its result is null, the spot stays empty, because the old
                // view was already removed above.
                firstSpotView = it?.get() as View?
                val layoutParams = getAlignEndLayoutParams().apply {
                    height = firstSpotView?.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    width = firstSpotView?.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
                }
                firstSpotView?.let {
                    // addView without an index appends the view, so the first spot follows any
                    // second or third view already in the panel.
                    panelView.addView(it, layoutParams)
                }
            }

            pendantPanelViewModel.secondSpotViewSupplier.observe(lifeCycleOwner) {
                secondSpotView?.let {
                    removeViewFromLayout(
                        panelView,
                        it
                    )
                }
                secondSpotView = it?.get() as View?
                secondSpotView?.let {
                    // With a third view present, index is 1 and the second view lands right after
                    // it. Otherwise index is 0. If a third view arrives later, it goes to 0 and
                    // pushes the second view to 1.
                    val index = if (thirdSpotView != null) 1 else 0
                    (it.parent as? ViewGroup)?.let { pd ->
                        removeViewFromGroup(
                            pd,
                            it
                        )
                    }
                    // The view was first detached from any current parent, which may be another
                    // container, because addView throws when given a child that already has a
                    // parent.
                    panelView.addView(it, index, getAlignEndLayoutParams())
                }
            }

            pendantPanelViewModel.thirdSpotViewSupplier.observe(lifeCycleOwner) {
                thirdSpotView?.let {
                    removeViewFromLayout(
                        panelView,
                        it
                    )
                }
                thirdSpotView = it?.get() as View?
                thirdSpotView?.let {
                    (it.parent as? ViewGroup)?.let { pd ->
                        removeViewFromGroup(
                            pd,
                            it
                        )
                    }
                    // The third spot always goes to the front. It is detached from its old parent
                    // first, just as the second spot is.
                    panelView.addView(it, 0, getAlignEndLayoutParams())
                }
            }

            pendantPanelViewModel.panelMarginBottom.observe(lifeCycleOwner) {
                // A bottom margin of 24 gives translationY -24, which lifts the panel 24 pixels
                // without changing the layout.
                panelView.translationY = 0f - it
            }

            pendantPanelViewModel.panelNeedShow.observe(lifeCycleOwner) {
                // GONE is used rather than INVISIBLE, so a hidden panel takes up no layout space.
                panelView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }



    /**
     * Each call builds a new params object, because a params instance is attached to the view it
     * is added with.
     */
    private fun getAlignEndLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                gravity = Gravity.END
            }
    }

    companion object {
        // Lets ViewHooker see the removal before the view is taken out of its parent.
        @JvmStatic
        @HookCaller("removeView")
        @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
        fun removeViewFromLayout(_this: LinearLayout, view: View) {
            ViewHooker.onRemoveView(_this, view)
            _this.removeView(view)
        }


        /**
         * Does the same work as removeViewFromLayout, but accepts any ViewGroup. It is used to
         * detach a spot view from whatever parent it currently has.
         */
        @JvmStatic
        @HookCaller("removeView")
        @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
        fun removeViewFromGroup(_this: ViewGroup, view: View) {
            ViewHooker.onRemoveView(_this, view)
            _this.removeView(view)
        }
    }
}
