/*
 * Wraps a click listener and drops clicks that arrive within intervalTime milliseconds of the last
 * accepted click, measured with the wall clock. Both onClick forms share one timestamp, so a click
 * through either form throttles the other.
 */
package com.tencent.submarine.basic.basicapi.utils

import android.view.View
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.basic.log.QQLiveLog

private const val TAG = "ClickFilter"

private const val DEFAULT_INTERVAL = 500L

class ClickFilter @JvmOverloads constructor(
    private val listener: View.OnClickListener?,
    private var intervalTime: Long = DEFAULT_INTERVAL
) : View.OnClickListener {

    var data: Any? = null
        private set

    private var mLastClickTime: Long = 0

    override fun onClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        // For example, with the 500 ms default, a click at 1200 ms after one accepted at 1000 ms
        // is only logged; the EventCollector calls before and after still run either way.
        if (System.currentTimeMillis() - mLastClickTime < intervalTime) {
            QQLiveLog.i(TAG, "click too fast, please wait!")
        } else {
            mLastClickTime = System.currentTimeMillis()
            listener?.onClick(v)
        }
        EventCollector.getInstance().onViewClicked(v)
    }

    fun setClickMinInterval(interval: Long) {
        intervalTime = interval
    }

    /**
     * Unlike the override, this skips the EventCollector calls and stores data only when the click
     * is accepted.
     */
    fun onClick(v: View, data: Any?) {
        if (System.currentTimeMillis() - mLastClickTime < intervalTime) {
            QQLiveLog.i(TAG, "click too fast, please wait!")
            return
        }
        this.data = data
        mLastClickTime = System.currentTimeMillis()
        listener?.onClick(v)
    }
}
