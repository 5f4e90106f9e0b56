/*
 * A vertical bubble panel with an upward arrow that lists one centred text row per DefinitionBean.
 * The selected row is drawn in selectColor and the others in white. setDefinitions rebuilds every
 * row and records the starting selection. A row tap goes through selectDefinition, which recolours
 * the new row and the previous one, and then notifies onSelectListener. The fields selectIndex and
 * lastSelectView are the shared state that keep a single row highlighted, and the getArrow, getBg
 * and getContent overrides give the base bubble its fixed colours and dimensions.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean
import com.tencent.submarine.commonview.R
import com.tencent.submarine.commonview.arrowbubble.ArrowBubbleDirection
import com.tencent.submarine.commonview.arrowbubble.ArrowBubbleLinearLayout

class DownloadChoiceClarityLayout : ArrowBubbleLinearLayout {

    interface OnSelectListener {
        fun onDefinitionSelect(index: Int, definition: DefinitionBean)
    }

    /**
     * Resolved once when the view is created and used both for the initial colouring and for later
     * taps.
     */
    private val selectColor = ColorUtils.getColor(com.tencent.submarine.commonview.R.color.color_EA3323)

    var onSelectListener: OnSelectListener? = null

    /**
     * selectIndex defaults to 0, and lastSelectView stays null until setDefinitions marks a row,
     * so the first selectDefinition may only colour the new row.
     */
    private var selectIndex = 0
    private var lastSelectView: TextView? = null

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    private fun selectDefinition(index: Int, view: TextView) {
        // Tapping the row that is already selected returns here without recolouring, but the click
        // handler still calls onDefinitionSelect afterwards.
        if (selectIndex == index) {
            return
        }
        view.setTextColor(selectColor)
        // The previous row is reset to white after the new one is coloured; when lastSelectView is
        // null, only the new row changes.
        lastSelectView?.setTextColor(Color.WHITE)
        selectIndex = index
        lastSelectView = view
    }

    override fun getArrowDirection(): ArrowBubbleDirection {
        return ArrowBubbleDirection.UP
    }

    override fun getArrowRadius(): Float {
        return resources.getDimension(com.tencent.submarine.commonview.R.dimen.d02)
    }

    override fun getArrowWidth(): Float {
        return resources.getDimension(com.tencent.submarine.commonview.R.dimen.d20)
    }

    override fun getBgLinearColor(): IntArray {
        // Both gradient stops and the stroke use the same colour, so the bubble is drawn as one
        // flat fill.
        return intArrayOf(Color.parseColor("#212224"), Color.parseColor("#212224"))
    }

    override fun getBgStrokeColor(): Int {
        return Color.parseColor("#212224")
    }

    override fun getBgStrokeWidth(): Float {
        return resources.getDimension(com.tencent.submarine.commonview.R.dimen.d01)
    }

    override fun getContentPadding(): IntArray {
        // No content padding; each row's margins supply the spacing inside the bubble.
        return intArrayOf(0, 0, 0, 0)
    }

    override fun getContentRadius(): Float {
        return resources.getDimension(com.tencent.submarine.commonview.R.dimen.d06)
    }

    fun setDefinitions(selectIndex: Int, definitions: List<DefinitionBean>) {
        // Let the crash guard know before the children are cleared
        ViewHooker.onRemoveAllViews(this)
        removeAllViews()
        // Set before the loop so the colour choice and the lastSelectView assignment agree; an
        // index that matches no row leaves every row white.
        this.selectIndex = selectIndex
        for (i in definitions.indices) {
            val definition = definitions[i]
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.text = definition.getLName()
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val marginSpace =
                resources.getDimension(com.tencent.submarine.commonview.R.dimen.d10).toInt()
            // With m as the d10 size and three rows, the top margins are 2m, m, m and the bottom
            // margins are m, m, 2m; a single row gets 2m on both sides.
            layoutParams.topMargin = if (i == 0) marginSpace * 2 else marginSpace
            layoutParams.bottomMargin = if (i == definitions.size - 1) marginSpace * 2 else marginSpace
            textView.layoutParams = layoutParams
            textView.setTextColor(if (selectIndex == i) selectColor else Color.WHITE)
            // Pixel units are used because getDimension already returns pixels; the default sp
            // unit would scale the size a second time.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.tencent.submarine.commonview.R.dimen.d16)
            )
            textView.setOnClickListener(
                    View.OnClickListener { v: View? ->
                        EventCollector.getInstance().onViewClickedBefore(v)
                        // The lambda captures this iteration's i and textView, so each row reports
                        // its own index and DefinitionBean.
                        selectDefinition(
                            i,
                            textView
                        )
                        if (onSelectListener != null) {
                            onSelectListener!!.onDefinitionSelect(
                                i,
                                definition
                            )
                        }
                        EventCollector.getInstance().onViewClicked(v)
                    }
                )
            if (i == selectIndex) {
                lastSelectView = textView
            }
            addView(textView)
        }
    }
}
