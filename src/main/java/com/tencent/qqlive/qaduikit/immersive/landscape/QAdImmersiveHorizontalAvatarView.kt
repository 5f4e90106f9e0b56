/*
 * Shows an avatar image cut to a mask shape in the horizontal immersive layout. The constructor
 * inflates the layout into this ConstraintLayout and keeps its image view. bindViewModel then
 * hands a URL, a mask bitmap and a square rect to a CurvatureImageManager, which draws into that
 * view.
 */
package com.tencent.qqlive.qaduikit.immersive.landscape

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.curvature.CurvatureImageManager
import com.tencent.qqlive.utils.AppUIUtils

open class QAdImmersiveHorizontalAvatarView @JvmOverloads constructor(context: Context,
                                         attributeSet: AttributeSet? = null, defStyle: Int = 0):
    ConstraintLayout(context,attributeSet,defStyle) {
    private val userImg: TXImageView

    private val AVATAR_SIZE = AppUIUtils.dip2px(28.0F)

    init {
        inflate(context, R.layout.qad_immersive_horizontal_avatar_view,this)
        userImg = findViewById<TXImageView>(R.id.short_user_image_view)!!
    }

    /**
     * Each call builds a new manager and decodes the mask resource again. The rect runs from the
     * origin and is AVATAR_SIZE by AVATAR_SIZE pixels.
     */
    fun bindViewModel(avatarImg: String) {
        CurvatureImageManager().apply {
            setCurvatureBp(BitmapFactory.decodeResource(
                resources,R.drawable.creator_head_filter_mask
            ))
            setImageUrl(avatarImg)
            setCurvatureRect(RectF(0F,0F,AVATAR_SIZE.toFloat(),AVATAR_SIZE.toFloat()))
            doCut(userImg)
        }
    }
}
