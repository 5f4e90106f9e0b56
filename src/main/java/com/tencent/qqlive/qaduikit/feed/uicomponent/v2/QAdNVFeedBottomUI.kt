/*
 * Adds skin-switching helpers to QAdFeedBottomUI as extension functions. changeSkinColor recolors
 * the card background, title, subtitle, button text, common labels and more icon in one pass. Each
 * helper reads curSkinType and the palette in styleInfo, and returns without change when that
 * palette is null.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.v2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType
import com.tencent.qqlive.qadutils.getIntegerColorSkin
import com.tencent.qqlive.qadutils.getStringColorSkin
import com.tencent.qqlive.qadutils.setImageColor

fun QAdFeedBottomUI.changeSkinColor() {
    // The button background is not part of this pass; updateActionButtonBgSkin sets it on its own.
    updateBackground()
    updateAdTitleSkin()
    updateAdSubTitleSkin()
    updateActionButtonTextSkin()
    updateCommonLabelSkin()
    updateFeedbackSkin()
}

fun QAdFeedBottomUI.updateActionButtonBgSkin() {
    // The dark skin gets white at 0.08 alpha, a faint fill; every other skin type gets opaque
    // white.
    when (curSkinType) {
        FeedViewSkinType.DARK -> {
            actionButton?.updateActionBgColor(Color.WHITE, 0.08f)
        }
        else -> {
            actionButton?.updateActionBgColor(Color.WHITE, 1.0f)
        }
    }
}

fun QAdFeedBottomUI.updateActionButtonTextSkin() {
    if (styleInfo?.palette != null) {
        actionButton?.updateActionIconColor(
            getStringColorSkin(curSkinType, styleInfo!!.palette.C4, styleInfo!!.palette.C1))
        actionButton?.updateActionTvColor(
            getIntegerColorSkin(curSkinType, styleInfo!!.palette.C4, styleInfo!!.palette.C1))
    }
}

fun QAdFeedBottomUI.updateAdSubTitleSkin() {
    if (styleInfo?.palette != null) {
        adSubTitle?.setTextColor(
            getIntegerColorSkin(curSkinType, styleInfo!!.palette.C4, styleInfo!!.palette.C1))
    }
}

fun QAdFeedBottomUI.updateAdTitleSkin() {
    if (styleInfo?.palette != null) {
        adTitle?.setTextColor(
            getIntegerColorSkin(curSkinType, styleInfo!!.palette.C4, styleInfo!!.palette.C1))
    }
}

fun QAdFeedBottomUI.updateBackground() {
    if (styleInfo?.palette != null) {
        // The color goes on the view two levels up, not on this view. If that ancestor is absent
        // or is not a View, nothing changes.
        val parentView = (this.parent?.parent as? View) ?: return
        val currentDrawable = parentView.background
        // Recoloring the existing GradientDrawable keeps its shape and corners, while
        // setBackgroundColor would replace it with a flat color.
        if (currentDrawable is GradientDrawable) {
            // 如果是 GradientDrawable，直接修改颜色
            currentDrawable.setColor(getIntegerColorSkin(curSkinType, styleInfo!!.palette.C1, styleInfo!!.palette.C6))
        } else {
            // 如果不是，设置新的背景颜色
            parentView.setBackgroundColor(getIntegerColorSkin(curSkinType, styleInfo!!.palette.C1, styleInfo!!.palette.C6))
        }
    }
}

fun QAdFeedBottomUI.updateCommonLabelSkin() {
    if (styleInfo?.palette != null) {
        commonLabelLayout?.run {
            // Only direct TextView children are recolored; other children are skipped, and an
            // empty layout is left unchanged.
            for (i in 0 until childCount) {
                (getChildAt(i) as? TextView)?.setTextColor(
                    getIntegerColorSkin(
                        curSkinType,
                        styleInfo!!.palette.C4,
                        styleInfo!!.palette.C1
                    )
                )
            }
        }
    }
}

fun QAdFeedBottomUI.updateFeedbackSkin() {
    if (styleInfo?.palette != null) {
        moreIcon?.run {
            // A fixed color string is used when the skin lookup returns null.
            setImageColor(this, getStringColorSkin(curSkinType, styleInfo!!.palette.C4, styleInfo!!.palette.C1) ?: "#FEF4F4")
        }
    }
}
