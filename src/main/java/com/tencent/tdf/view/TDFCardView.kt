/*
 * A FrameLayout that hosts a card's rendered content through a view controller, which it creates
 * during construction. The controller owns the inner content view and the card binding, and every
 * public method here delegates to it. Attach and detach events are reported to the developer
 * trace. Subclasses override onSurfaceUpdate to react once the controller has shown a new UI tree
 * for the bound card.
 */
package com.tencent.tdf.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.annotation.UiThread
import com.tencent.tdf.card.ITDFCard
import com.tencent.tdf.develop.TDFDevCardTrace

/**
 * 承载卡片Surface的View，内容由Litho渲染
 */
open class TDFCardView : FrameLayout {

    /**
     * The one- and two-argument constructors chain to the three-argument one, so initialize runs
     * exactly once on every path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize()
    }

    /**
     * Set in initialize on every constructor path, so it is ready before any public method can be
     * called.
     */
    private lateinit var viewController: TDFCardViewController<*, *>

    private fun initialize() {
        viewController = TDFLithoViewController(this, context)
        // The controller adds its content view as a full-size child here, so that child exists
        // before any card is bound.
        viewController.initialize()
    }

    fun bindCard(card: ITDFCard?, renderAsync: Boolean) {
        // A render is always requested, either async or not; binding the card that is already
        // bound does nothing.
        viewController.bindCard(card, true, renderAsync)
    }

    fun bindCardWithoutRender(card: ITDFCard?) {
        viewController.bindCard(card, false, false)
    }

    val currentCard: ITDFCard?
        get() = viewController.getCurrentCard()

    fun notifyVisibleBoundsChanged() {
        viewController.notifyVisibleBoundsChanged()
    }

    /**
     * The controller calls this on the UI thread after it accepts an update for the current card;
     * the default does nothing.
     */
    @UiThread
    open fun onSurfaceUpdate(card: ITDFCard) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        TDFDevCardTrace.onCardAttachedToActivity(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TDFDevCardTrace.onCardDetachedFromActivity(this)
    }

    /**
     * Each dimension is capped at MAX_MEASURE_SIZE and keeps its mode; for example, a size of
     * 1073741823 becomes 1073741791, and smaller sizes pass through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            if (MeasureSpec.getSize(widthMeasureSpec) > MAX_MEASURE_SIZE)
                MeasureSpec.makeMeasureSpec(MAX_MEASURE_SIZE, MeasureSpec.getMode(widthMeasureSpec))
            else widthMeasureSpec,
            if (MeasureSpec.getSize(heightMeasureSpec) > MAX_MEASURE_SIZE)
                MeasureSpec.makeMeasureSpec(MAX_MEASURE_SIZE, MeasureSpec.getMode(heightMeasureSpec))
            else heightMeasureSpec
        )
    }

    fun release() {
        viewController.release()
    }

    companion object {
        private const val MAX_MEASURE_SIZE = 1073741791
    }
}
