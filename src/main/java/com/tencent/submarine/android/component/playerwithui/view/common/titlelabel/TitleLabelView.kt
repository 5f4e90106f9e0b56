/*
 * Shows at most one title label at a time, picking a child view by the concrete subtype of the
 * TitleLabelUiType it is given. setLabelUiType checks validity, reuses the child cached in
 * labelMap for that subtype or creates and adds one, hides every cached child, shows the chosen
 * one, then fills it through updateLabelView. Children are created lazily and never removed, so
 * the frame holds at most one child per subtype. The when-branches in createView and
 * updateLabelView must cover the same subtypes, because the update casts each view to the type the
 * create branch built.
 */
package com.tencent.submarine.android.component.playerwithui.view.common.titlelabel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.basic.component.utils.getDp
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil

class TitleLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Keyed by the runtime class, so all values of one subtype share a single child view whose
     * content is overwritten on each call.
     */
    private val labelMap = HashMap<Class<out TitleLabelUiType>, View>()

    private val commonLabelLeftMarginPx = getDp(8)

    /**
     * Builds the child for a subtype; every branch sets FrameLayout LayoutParams, which the shared
     * step below relies on.
     */
    private fun createView(uiType: TitleLabelUiType): View {
        return when (uiType) {
            is TitleLabelUiType.RankLabel -> {
                RankLabelView(context).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, getDp(20)
                    )
                }
            }

            is TitleLabelUiType.CreatorLabel -> {
                // Inflated with a null parent, so the XML root's layout params are not applied and
                // are set explicitly here; updateLabelView later casts this root to TextView.
                LayoutInflater.from(context).inflate(R.layout.layout_title_creator_label, null)
                    .apply {
                        layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            getDp(20)
                        )
                    }
            }

            is TitleLabelUiType.AwardLabel -> AwardLabelView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            }

            is TitleLabelUiType.ImageLabel -> TXImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, getDp(20)
                )
            }
        }.apply {
            // The cast holds only because each branch above assigned FrameLayout LayoutParams; a
            // new branch without them would throw here.
            val marginLP = layoutParams as LayoutParams
            marginLP.apply {
                leftMargin = commonLabelLeftMarginPx
                gravity = Gravity.CENTER_VERTICAL
            }
        }.apply {
            this@TitleLabelView.requestLayout()
        }
    }

    /**
     * Adds the new child to the frame and caches it, so later calls for the same subtype find it
     * instead of adding a duplicate.
     */
    private fun createAndAddView(uiType: TitleLabelUiType): View {
        return createView(uiType).also {
            addView(it)
            labelMap[uiType.javaClass] = it
        }
    }

    private fun updateLabelView(uiType: TitleLabelUiType, view: View) {
        when (uiType) {
            is TitleLabelUiType.RankLabel -> {
                val rankLabelView = view as RankLabelView
                rankLabelView.descTv.text = uiType.descText
                rankLabelView.rankTv.text = uiType.rankText
            }

            is TitleLabelUiType.CreatorLabel -> {
                val textView = view as TextView
                textView.text = uiType.text
            }

            is TitleLabelUiType.AwardLabel -> {
                val awardLabelView = view as AwardLabelView
                TXImageViewUtil.updateImageView(awardLabelView.leftIcon, uiType.leftIcon ?: "")
                TXImageViewUtil.updateImageView(awardLabelView.rightIcon, uiType.rightIcon ?: "")
                awardLabelView.textView.text = uiType.awardText
            }

            is TitleLabelUiType.ImageLabel -> {
                val imageView = view as TXImageView
                TXImageViewUtil.updateImageView(imageView, uiType.imageUrl)
            }
        }
    }

    /**
     * An invalid type hides the whole frame but keeps cached children and their old content; the
     * next valid call shows it again.
     */
    fun setLabelUiType(uiType: TitleLabelUiType) {
        if (!uiType.isValid()) {
            isVisible = false
            return
        }

        var view: View? = null
        val clazz = uiType.javaClass
        if (labelMap.containsKey(clazz)) {
            view = labelMap[clazz]
        }

        view = view ?: run {
            createAndAddView(uiType)
        }

        // Hides every cached child, including the chosen one, which is shown again right after;
        // this order leaves exactly one child visible.
        labelMap.forEach {
            it.value.isVisible = false
        }
        view.isVisible = true
        isVisible = true

        // Content is written after visibility changes, on the reused or freshly created view.
        updateLabelView(uiType, view)
    }
}
