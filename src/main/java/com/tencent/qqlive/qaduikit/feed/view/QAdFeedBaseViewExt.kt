/*
 * Adds a touch hook to QAdFeedBaseView. On the first ACTION_DOWN after binding, it passes the view
 * to onFeedClickListener.onBindReport, then tags the view so later touches skip that call.
 */
package com.tencent.qqlive.qaduikit.feed.view

import android.view.MotionEvent
import android.view.View
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener

/**
 * 扩展方法文件，QAdFeedBaseView新增的一些扩展方法
 */

val QAD_VIEW_HAS_BIND_VR_PARAMS = Object()

/**
 * 点击VR的上报扩展，缓存一个tag，防止重复绑定上报
 */
fun QAdFeedBaseView.bindClickVRParamsOpt(view: View?) {
    // Clearing the tag re-arms the report for the next ACTION_DOWN each time this is called;
    // setOnTouchListener also replaces any touch listener already on the view.
    view?.run {
        setTag(getMVRClickBindFlagKey(), null)
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event?.run {
                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Any non-null value under the fixed key from getMVRClickBindFlagKey
                            // counts as already bound.
                            val hasBindView = v?.getTag(getMVRClickBindFlagKey())
                            if (hasBindView == null) {
                                bindReportListener(v!!, onFeedClickListener)
                                v.setTag(getMVRClickBindFlagKey(), getMVRClickBindFlagValue())
                            }
                        }
                    }
                }
                // Returning false lets the view's own press, long-press and click handling run.
                return  false
            }
        })
    }
}

/**
 * 缓存的tag中被绑定的key值
 */
fun QAdFeedBaseView.getMVRClickBindFlagKey() = -15236

/**
 * 缓存的tag中被绑定的value值
 */
fun QAdFeedBaseView.getMVRClickBindFlagValue() = QAD_VIEW_HAS_BIND_VR_PARAMS

// 绑定锁定点击上报
fun QAdFeedBaseView.bindReportListener(view: View, onFeedClickListener: OnFeedClickListener?) {
    onFeedClickListener?.onBindReport(view)
}
