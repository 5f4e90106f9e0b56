/*
 * Text view that shows one of FontHelper's file fonts, chosen by the font_name attribute or by
 * setFontNameStr, and drawn bold when is_bold is set. When the typeface can be built at once, it
 * is applied directly. Otherwise the view registers an observer with FontHelper under its own key
 * and, when notified, posts the typeface change to itself. Detaching unregisters the observer and
 * cancels a queued change; attaching again re-posts a change that had not yet run.
 */
package com.tencent.submarine.font.core

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.submarine.font.R
import com.tencent.submarine.font.api.IFontLoad
import com.tencent.submarine.font.wrapper.FontLog
import java.util.Locale

open class FontTextView : AppCompatTextView {
    private var fontTypeface: Typeface? = null
    private var isBold = false

    /**
     * 用于区分是哪个被监听的对象<FONT_NAME,HashMap<FontLoadListenerKey,FontLoadListener>>
     */
    private var fontLoadListener: IFontLoad? = null
    private var fontName: FontHelper.FontName? = null
    private var fontNameStr: String? = null
    private var pendingTypefaceUpdate: Runnable? = null
    /**
     * Set in the constructor before checkTypeFaceAndSet, which uses it as this view's observer
     * key.
     */
    private val fontLoadListenerKey: String

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.FontTextView)
            fontNameStr = array.getString(R.styleable.FontTextView_font_name)
            isBold = array.getBoolean(R.styleable.FontTextView_is_bold, false)
            array.recycle()
        }
        fontLoadListenerKey = hashCode().toString()
        checkTypeFaceAndSet(context)
    }

    private fun checkTypeFaceAndSet(context: Context) {
        // 根据name获取不同字体，并且设置到TextView中
        fontNameStr?.let {
            // Upper-cased to match the enum, so "oswald" selects OSWALD; valueOf throws
            // IllegalArgumentException for any other name.
            fontName = FontHelper.FontName.valueOf(
                it.uppercase(Locale.getDefault())
            )

            fontName?.let { fontName ->
                fontTypeface = FontHelper.get().getTypeface(fontName)

                FontLog.d(TAG, "setTypefaceAndStyles:$fontName $isBold")
                // Runs even when the typeface is null; TextView then uses the default family in
                // the requested style until the font arrives.
                setTypefaceAndBoldStyle(fontTypeface, isBold)

                if (fontTypeface == null) {
                    // 监听字体变换后的回调
                    fontLoadListener = buildFontLoadListener()
                    FontHelper.get().addFontObserver(fontName, fontLoadListenerKey, fontLoadListener!!)
                }
            }
        }
    }

    private fun removeFontLoadListener() {
        fontName?.let { fontName ->
            FontHelper.get().removeFontObserver(fontName, fontLoadListenerKey)
        }
    }

    /**
     * 根据字体和是否加粗设置字体属性
     *
     * @param typeface 字体
     * @param isBold   是否加粗
     */
    private fun setTypefaceAndBoldStyle(typeface: Typeface?, isBold: Boolean) {
        setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Returns the existing listener if there is one, so repeated lookups reuse a single object.
     * The callback only records the typeface and posts the change, so the view is updated on its
     * own UI thread; the runnable stays in pendingTypefaceUpdate until it runs.
     */
    open fun buildFontLoadListener(): IFontLoad {
        if (fontLoadListener != null) {
            return fontLoadListener!!
        }
        return object : IFontLoad {
            override fun onFontChange(typeface: Typeface) {
                FontLog.i(TAG, "fontLoadCallback:$typeface")
                fontTypeface = typeface
                val update = Runnable {
                    pendingTypefaceUpdate = null
                    forceLayout()
                    setTypefaceAndBoldStyle(typeface, isBold)
                }
                pendingTypefaceUpdate = update
                post(update)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pendingTypefaceUpdate?.let {
            // Removed first so that the same runnable is never queued twice.
            removeCallbacks(it)
            post(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeFontLoadListener()
        pendingTypefaceUpdate?.let { removeCallbacks(it) }
    }

    fun setFontNameStr(fontNameStr: String?) {
        this.fontNameStr = fontNameStr
        checkTypeFaceAndSet(context)
    }

    companion object {
        private const val TAG = "FontTextView"
    }
}
