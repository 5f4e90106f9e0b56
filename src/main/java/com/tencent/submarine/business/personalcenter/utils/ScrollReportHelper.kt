/*
 * Debounces scroll events of a NestedScrollView into a single stop callback, using this Handler's
 * own message queue as the timer.
 */
package com.tencent.submarine.business.personalcenter.utils

import android.os.Handler
import android.os.Message
import androidx.core.widget.NestedScrollView

class ScrollReportHelper(scrollView: NestedScrollView, listener: OnScrollStatusListener) : Handler() {

  interface OnScrollStatusListener {
    fun onScrollStop()
  }

  val listener: OnScrollStatusListener

  init {
    this.listener = listener
    // Each scroll change drops every pending message (null matches all of them) and queues a fresh
    // one, so onScrollStop runs only once 200 ms pass with no further scrolling.
    scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
      this@ScrollReportHelper.removeCallbacksAndMessages(null)
      this@ScrollReportHelper.sendEmptyMessageDelayed(MSG_SCROLL_STOP_WHAT, MSG_SCROLL_STOP_TIME)
    }
  }

  override fun handleMessage(msg: Message) {
    super.handleMessage(msg)
    if (msg.what == MSG_SCROLL_STOP_WHAT) {
      listener.onScrollStop()
    }
  }

  companion object {
    private const val MSG_SCROLL_STOP_TIME = 200L
    private const val MSG_SCROLL_STOP_WHAT = 1000
  }
}
