/*
 * Shows the name of the chosen definition in a text view, with a drop-down icon after it, and
 * sends taps on that view to a listener the caller supplies. All three constructors inflate one of
 * two layouts, depending on whether the quarter player panel is active, and then style the same
 * text view in the same way. Callers normally store the list first with setDefinitions. After
 * that, selectDefinition looks the name up by index in the stored list, and it falls back to its
 * bean argument only while no list has been stored.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.submarine.android.component.player.api.outer.DefinitionBean
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater
import com.tencent.submarine.business.report.VideoReportUtils

class DownloadChoiceNoticeLayout : LinearLayout {

    /**
     * Stays null until setDefinitions runs. While it is null, selectDefinition shows the name of
     * the bean it was passed.
     */
    private var definitions: List<DefinitionBean>? = null
    /**
     * Each constructor assigns this from the inflated layout, so it is ready before any public
     * method can be called.
     */
    private val selectTextView: TextView

    constructor(context: Context) : super(context) {
        // The layout is chosen once, at construction, so a later change of panel mode does not
        // swap this view's layout.
        val layoutId =
            if (PlayerPanelTab.isQuarterPlayerPanel()) R.layout.quarter_layout_download_notice else R.layout.layout_download_notice
        BasicInflater(context).inflate(layoutId, this)
        // The !! throws if the chosen layout has no tv_select_clarify view.
        selectTextView = findViewById(R.id.tv_select_clarify)!!
        // If this drawable is null, the setBounds call is skipped and null is passed below, so the
        // text shows with no icon.
        val dr = context.getDrawable(R.drawable.clarity_select_down)
        val top = resources.getDimension(R.dimen.d01).toInt()
        val drawableWidth = resources.getDimension(R.dimen.d20)
        val drawableHeight = resources.getDimension(R.dimen.d20)
        // The bounds must be set by hand because setCompoundDrawables draws with the drawable's
        // own bounds. For example, if d01 were 1px and d20 were 20px, the bounds would be (0, 1,
        // 20, 21): a 20px square moved down one pixel.
        dr?.setBounds(0, top, (0 + drawableWidth).toInt(), (top + drawableHeight).toInt())
        selectTextView.setCompoundDrawables(null, null, dr, null)
        selectTextView.compoundDrawablePadding = resources.getDimension(R.dimen.d06).toInt()
        // Tags the text view with the element id "clarity_btn" through the reporting utility.
        VideoReportUtils.setElementId(selectTextView, "clarity_btn")
    }

    /**
     * Same setup as the one-argument constructor. This is the form Android calls when the view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutId =
            if (PlayerPanelTab.isQuarterPlayerPanel()) R.layout.quarter_layout_download_notice else R.layout.layout_download_notice
        BasicInflater(context).inflate(layoutId, this)
        selectTextView = findViewById(R.id.tv_select_clarify)!!
        val dr = context.getDrawable(R.drawable.clarity_select_down)
        val top = resources.getDimension(R.dimen.d01).toInt()
        val drawableWidth = resources.getDimension(R.dimen.d20)
        val drawableHeight = resources.getDimension(R.dimen.d20)
        dr?.setBounds(0, top, (0 + drawableWidth).toInt(), (top + drawableHeight).toInt())
        selectTextView.setCompoundDrawables(null, null, dr, null)
        selectTextView.compoundDrawablePadding = resources.getDimension(R.dimen.d06).toInt()
        VideoReportUtils.setElementId(selectTextView, "clarity_btn")
    }

    /**
     * Same setup again, with a default style attribute passed on to LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val layoutId =
            if (PlayerPanelTab.isQuarterPlayerPanel()) R.layout.quarter_layout_download_notice else R.layout.layout_download_notice
        BasicInflater(context).inflate(layoutId, this)
        selectTextView = findViewById(R.id.tv_select_clarify)!!
        val dr = context.getDrawable(R.drawable.clarity_select_down)
        val top = resources.getDimension(R.dimen.d01).toInt()
        val drawableWidth = resources.getDimension(R.dimen.d20)
        val drawableHeight = resources.getDimension(R.dimen.d20)
        dr?.setBounds(0, top, (0 + drawableWidth).toInt(), (top + drawableHeight).toInt())
        selectTextView.setCompoundDrawables(null, null, dr, null)
        selectTextView.compoundDrawablePadding = resources.getDimension(R.dimen.d06).toInt()
        VideoReportUtils.setElementId(selectTextView, "clarity_btn")
    }

    /**
     * Once a list is stored, the index must be inside it, or get throws. For example, with three
     * stored definitions and index 1, the text becomes the second entry's lName, and the bean
     * argument is not used.
     */
    fun selectDefinition(index: Int, definition: DefinitionBean) {
        val lName = definitions?.get(index)?.lName ?: definition.lName
        selectTextView.text = lName
    }

    /**
     * Replaces any earlier list and shows the entry at selectIndex. An empty list, or any index
     * outside 0 until size, throws.
     */
    fun setDefinitions(selectIndex: Int, definitions: List<DefinitionBean>) {
        this.definitions = definitions
        this.selectTextView.text = definitions[selectIndex].lName
    }

    /**
     * Only the text view is made clickable, not the whole layout.
     */
    fun setOnSelectTextViewClick(onClickListener: OnClickListener) {
        selectTextView.setOnClickListener(onClickListener)
    }
}
