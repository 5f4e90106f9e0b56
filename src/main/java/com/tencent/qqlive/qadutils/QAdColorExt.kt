/*
 * Chooses a skin color by skin type: DARK takes the dark value and any other type, null included,
 * takes the default, returned either as the raw string or parsed to an int. Two view helpers use
 * colors too: one tints an ImageView's drawable, the other sets a view's background color. The
 * JvmName plain functions only forward to the matching extensions.
 */
package com.tencent.qqlive.qadutils

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType
import com.tencent.qqlive.utils.ColorUtils

fun FeedViewSkinType?.getIntegerColorSkin(
    defaultSkinColor: String?,
    darkSkinColor: String?
): Int {
    // A null receiver is not equal to DARK, so it resolves to the default color like any other
    // type.
    return if (this == FeedViewSkinType.DARK) {
        ColorUtils.parseColor(darkSkinColor)
    } else {
        ColorUtils.parseColor(defaultSkinColor)
    }
}

fun FeedViewSkinType?.getStringColorSkin(
    defaultSkinColor: String?,
    darkSkinColor: String?
): String? {
    return if (this == FeedViewSkinType.DARK) {
        darkSkinColor
    } else {
        defaultSkinColor
    }
}

// The same three helpers in plain-function form, as the v2 feed components call them.
@JvmName("getIntegerColorSkinOf")
fun getIntegerColorSkin(skinType: FeedViewSkinType?, defaultSkinColor: String?, darkSkinColor: String?): Int =
    skinType.getIntegerColorSkin(defaultSkinColor, darkSkinColor)

@JvmName("getStringColorSkinOf")
fun getStringColorSkin(skinType: FeedViewSkinType?, defaultSkinColor: String?, darkSkinColor: String?): String? =
    skinType.getStringColorSkin(defaultSkinColor, darkSkinColor)

@JvmName("setImageColorOf")
fun setImageColor(imageView: ImageView, colorStr: String?) = imageView.setImageColor(colorStr)

fun ImageView.setImageColor(colorStr: String?) {
    val color = ColorUtils.parseColor(colorStr)
    // Int.MAX_VALUE is the value that selects the other branch: any other result is applied as a
    // tint, while this one removes any tint instead.
    if (color != Int.MAX_VALUE) {
        drawable?.apply {
            // mutate() lets this drawable change its filter without the change reaching other
            // drawables that share its constant state.
            mutate()
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    } else {
        drawable?.apply {
            mutate()
            clearColorFilter()
        }
    }
}

fun setPickedBackgroundColor(view: View?, color: String?) {
    // Only null or empty strings are skipped here; Color.parseColor throws
    // IllegalArgumentException for any other string it cannot read.
    if (color.isNullOrEmpty()) return
    (view?.background as? GradientDrawable)?.apply {
        // A GradientDrawable background is recolored in place and keeps its shape and corners,
        // while any other or missing background is replaced by a flat color.
        setColor(Color.parseColor(color))
    } ?: run {
        view?.setBackgroundColor(Color.parseColor(color))
    }
}
