/*
 * Shows the free space of the current download storage as one line of text, with the size in a
 * highlight color and bold. Attaching the view to a window starts a poll on the shared scheduled
 * executor. The poll reads the available size on a worker thread and posts the formatted text back
 * to the main thread. Detaching cancels the poll. The isPolling flag is set and cleared together
 * with the task, so a post that arrives after detaching does not overwrite the text. Null or empty
 * text hides the view.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.control

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.manage.DownloadStorageManager
import com.tencent.submarine.business.offlinedownload.utils.DownloadTransUtil
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class RemainStorageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView //剩余存储空间
            : TextView

    /**
     * Handle of the running poll; null while no poll is active.
     */
    private var pollTask: ScheduledFuture<*>? = null
    private var isPolling = false //轮询状态，用于判断当前轮询是否已取消

    private val highlightColor = ColorUtils.getColor(R.color.color_EA3323)

    private fun cancelPolling() {
        // The guard skips tasks that are already finished. cancel(false) lets a read that is in
        // progress complete instead of interrupting it.
        if (pollTask != null && pollTask?.isCancelled == false && pollTask?.isDone == false) {
            pollTask?.cancel(false)
        }
        pollTask = null
        // Clearing the flag is what stops any update already queued by post from being applied.
        isPolling = false
    }

    private fun getInfoTexts(sizeLeftText: String): List<String> {
        return listOf(
            "剩余空间 ", sizeLeftText, " 可用"
        )
    }

    private fun initPolling() {
        // Cancelling first means repeated attaches never leave two polls running.
        cancelPolling()

        isPolling = true

        // An initial delay of 0 gives a reading at once. With a fixed delay, each run starts 1500
        // ms after the previous one ends.
        pollTask = SubmarineThreadManager.getInstance().scheduledExecutorService
                .scheduleWithFixedDelay({ updateStorageRunnable() },
                    0,
                    interval,
                    TimeUnit.MILLISECONDS)
    }

    private fun updateStorage() {
        // This read runs on the executor thread, off the main thread.
        val curStorage = DownloadStorageManager.getInstance().getCurrentStorage()
        val curStorageAvailableSize = curStorage.getAvailableStorageSize()
        post {
            // The check runs inside post because the poll may be cancelled between the read and
            // this callback.
            if (isPolling) {
                //UI运行在主线程
                setStorageText(DownloadTransUtil.byteSizeToString(curStorageAvailableSize))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initPolling()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPolling()
    }

    fun setStorageText(sizeLeftText: String?) {
        if (sizeLeftText == null || sizeLeftText.isEmpty()) {
            visibility = GONE
            textView.setText("")
            return
        }
        visibility = VISIBLE
        val infoTexts = getInfoTexts(sizeLeftText)
        val content = infoTexts.reduce { acc, s -> acc + s }

        val ssb = SpannableString(content)

        // The size is highlighted by offset into the joined text. For "12.3G", the prefix has
        // length 5, so both spans cover 5 to 10.
        val sizeLeftLeading = infoTexts[0].length

        ssb.setSpan(ForegroundColorSpan(highlightColor),
            sizeLeftLeading,
            sizeLeftLeading + sizeLeftText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(StyleSpan(Typeface.BOLD),
            sizeLeftLeading,
            sizeLeftLeading + sizeLeftText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = ssb
    }

    init {
        BasicInflater(context).inflate(R.layout.storage_info, this)
        setBackgroundColor(ColorUtils.getColor(R.color.transparent))
        textView = findViewById(R.id.text_view)!!
        // Placeholder shown until the first poll result replaces it.
        setStorageText("-G") // 默认设置
    }

    companion object {
        /**
         * Poll delay in milliseconds.
         */
        const val interval = 1500L
    }

    private fun updateStorageRunnable() {
        updateStorage()
    }
}
