/*
 * Shows one line of storage text built from the downloaded size and the remaining space, with both
 * values drawn in colour and bold. getInfoTexts supplies the fixed pieces around the two values.
 * setStorageText joins the pieces and works out where each value starts from the piece lengths. It
 * hides the view when either value is missing.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.control

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.business.offlinedownload.R

class DownloadStorageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val color_2 = ColorUtils.getColor(R.color.color_EA3323)

    private fun getInfoTexts(downloadSizeText: String, sizeLeftText: String): List<String> {
        return listOf("已下载 ", downloadSizeText, " / 剩余空间 ", sizeLeftText, " 可用")
    }

    fun setStorageText(downloadSizeText: String?, sizeLeftText: String?) {
        if (downloadSizeText.isNullOrEmpty() || sizeLeftText.isNullOrEmpty()) {
            visibility = GONE
            textView.text = ""
        } else {
            visibility = VISIBLE
            val texts = getInfoTexts(downloadSizeText, sizeLeftText)
            // Concatenates the five pieces; the list is never empty, so reduce cannot throw.
            val str = texts.reduce { acc, s -> acc + s }
            val spannableString = SpannableString(str)
            // Example: texts[0] is 4 characters, so the downloaded size starts at 4. With "12M" (3
            // characters) and texts[2] (8 characters), the remaining space starts at 4 + 3 + 8 =
            // 15.
            val index2 = texts[0].length
            val index4 = index2 + texts[1].length + texts[2].length

            spannableString.setSpan(ForegroundColorSpan(color_2), index2, index2 + downloadSizeText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), index2, index2 + downloadSizeText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(color_2), index4, index4 + sizeLeftText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), index4, index4 + sizeLeftText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = spannableString
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.storage_info, this)
        setBackgroundColor(ColorUtils.getColor(R.color.color_f20f1014))
        // textView has to be assigned before setStorageText runs, because that method writes to
        // it.
        textView = findViewById(R.id.text_view)!!
        // Non-empty initial values make the view visible and show the highlighted layout straight
        // away.
        setStorageText("-M", "-G")
    }
}
