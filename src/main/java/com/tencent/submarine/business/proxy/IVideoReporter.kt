/*
 * Contract for reporting events tied either to a view or to custom parameters.
 */
package com.tencent.submarine.business.proxy

import android.view.View

interface IVideoReporter {

  fun reportEvent(eventKey: String, view: View)

  /**
   * 在新线程中上报带自定义参数的事件
   */
  fun reportEventInNewThread(eventKey: String, reportParams: Map<String, Any?>?)

}
