/*
 * Binds one home category entry into a recycled row. setData stores the bean, then sets the title
 * text and selection styling, the icon and spacing, and the badge, in that order, and can hide the
 * badge as a last step. Each step sets visibility and size on both branches, so values from a
 * previously bound bean never linger. For category -1 with a logged-in account that has an avatar
 * URL, the icon shows that avatar, smaller and circled.
 */
package com.tencent.submarine.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.submarine.R
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil
import com.tencent.submarine.business.account.AccountManager
import com.tencent.submarine.business.loginimpl.LoginServer
import com.tencent.submarine.ui.entity.HomeCategoryBean

/**
 * 首页类目ViewHolder的基类
 */
open class HomeCategoryViewHolder constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup yields null when the inflated layout lacks that id, and every update then skips
     * the missing view through safe calls.
     */
    private var titleView: TextView? = itemView.findViewById(R.id.category_title)
    private var iconView: TXImageView? = itemView.findViewById(R.id.category_icon)
    private var iconCircleView: TXImageView? = itemView.findViewById(R.id.category_icon_circle)
    /**
     * Public so callers can reach the badge directly; its visibility is what isShowingBubble
     * reports.
     */
    var titleBadgeView: TXImageView? = itemView.findViewById(R.id.category_icon_badge)
    private var categoryAnchorsView: View? = itemView.findViewById(R.id.category_anchors)

    private var currentCategoryBean: HomeCategoryBean? = null

    private fun adjustTitleViewLeftMargin(bean: HomeCategoryBean) {
        // Without an icon the title gets the HF margin, and with one it gets the d04 margin. The
        // cast requires the title's parent to use margin layout params.
        titleView?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                if (bean.icon == 0) UIUtils.getDimen(R.dimen.HF) else UIUtils.getDimen(R.dimen.d04)
        }
    }

    /**
     * Avatar mode shrinks the icon to d20 and shows the circle overlay, while default mode
     * restores d24 and hides it. One of the two must run on every bind to undo the other.
     */
    private fun rewiringIconView(iconView: TXImageView, isMineLogin: Boolean) {
        iconView.apply {
            val layoutParams = this.layoutParams
            layoutParams.width =
                if (isMineLogin) UIUtils.getDimen(R.dimen.d20) else UIUtils.getDimen(R.dimen.d24)
            layoutParams.height =
                if (isMineLogin) UIUtils.getDimen(R.dimen.d20) else UIUtils.getDimen(R.dimen.d24)
            setLayoutParams(layoutParams)
        }

        iconCircleView?.apply {
            visibility = if (isMineLogin) View.VISIBLE else View.GONE
        }
    }

    private fun updateIcon(bean: HomeCategoryBean) {
        categoryAnchorsView?.apply {
            visibility = if (bean.icon != 0) View.VISIBLE else View.GONE
        }
        adjustTitleViewLeftMargin(bean)
        iconView?.apply {
            // 没有图标时隐藏图标视图
            if (bean.icon == 0) {
                visibility = View.GONE
                iconCircleView?.visibility = View.GONE
            } else {
                visibility = View.VISIBLE

                // diable the click-darken of effect.
                setPressDarKenEnable(false)

                // judged if categoryId is mine
                // if it is, and then judge if user is logged in
                // and then load the mine icon with WXAccount avatar
                if (bean.categoryId == -1) {
                    // Category -1 takes the avatar path only if LoginServer reports a login, an
                    // account object exists and its head image URL is non-empty. For example, a
                    // logged-in user with an empty URL falls through to the plain icon.
                    val wxAccount = AccountManager.getInstance().wxAccount
                    val isLogin = LoginServer.get().isLogin && wxAccount != null
                    if (isLogin && wxAccount?.headImgUrl.isNullOrEmpty().not()) {
                        rewiringIconView(this, true)
                        TXImageViewUtil.updateImageView(
                            this,
                            wxAccount?.headImgUrl,
                            bean.icon
                        )
                        // Returning skips the default resource load below, which would otherwise
                        // replace the avatar.
                        return
                    }
                }

                rewiringIconView(this, false)
                setImageResource(bean.icon, UIUtils.getDimen(R.dimen.d24))
            }
        }
    }

    private fun updateTitleBadge(bean: HomeCategoryBean) {
        titleBadgeView?.apply {
            // A null or empty badge URL hides the badge; otherwise the URL is loaded with
            // icon_category_badge passed alongside it.
            if (bean.badgeUrl.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                updateImageView(bean.badgeUrl, R.drawable.icon_category_badge)
            }
        }
    }

    private fun updateTitleText(bean: HomeCategoryBean, selCategoryId: Int) {
        titleView?.apply {
            text = bean.title
            // Only icon-less categories can appear selected; a matching id with an icon stays
            // unselected and not bold.
            isSelected = bean.categoryId == selCategoryId && bean.icon == 0
            paint?.isFakeBoldText = isSelected
        }
    }

    /**
     * 隐藏气泡图标
     */
    fun hideBubble() {
        titleBadgeView?.visibility = View.GONE
    }

    /**
     * 判断气泡图标是否显示
     */
    fun isShowingBubble(): Boolean {
        return titleBadgeView?.visibility == View.VISIBLE
    }

    /**
     * 设置类目数据并刷新标题、图标和角标
     */
    @JvmOverloads
    fun setData(
        homeCategoryBean: HomeCategoryBean,
        selectedCategoryId: Int,
        hideBubble: Boolean = false
    ) {
        currentCategoryBean = homeCategoryBean
        updateTitleText(homeCategoryBean, selectedCategoryId)
        updateIcon(homeCategoryBean)
        updateTitleBadge(homeCategoryBean)
        // Runs after updateTitleBadge, so it overrides a badge that step just made visible.
        if (hideBubble) {
            hideBubble()
        }
    }
}
