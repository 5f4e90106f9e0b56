/*
 * Builds a dialog whose button area holds a single confirm button. The initButtonLayout override
 * inflates the tips button layout into the given container and wires the click. A confirm click
 * reaches the listener passed to the constructor as BUTTON_POSITIVE, wrapped by the report
 * collector's before and after click calls. setButtonText does nothing until initButtonLayout has
 * set confirmView.
 */
package com.tencent.submarine.business.framework.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.business.framework.R
import com.tencent.submarine.business.report.VideoReportUtils

/**
 * 只有一个”确定"按钮的提示框
 */
class CommonTipsDialog(context: Context, onClickListener: DialogInterface.OnClickListener?) :
    BaseCommonDialog(context, onClickListener) {
    /**
     * Null until initButtonLayout finds tv_confirm in the inflated layout.
     */
    private var confirmView: TextView? = null
    override fun initButtonLayout(
        inflater: LayoutInflater,
        buttonContainer: ViewGroup
    ) {
        inflater.inflate(R.layout.dialog_layout_button_tips, buttonContainer)
        confirmView = buttonContainer.findViewById(R.id.tv_confirm)
        confirmView?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            onDialogClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    fun setButtonText(text: String) {
        if (confirmView != null) {
            confirmView?.text = text
        }
    }

    fun setReportParams(pageId: String, buttonEid: String) {
        // An empty page id or element id is skipped, so it never replaces a value already set.
        if (!StringUtils.isEmpty(pageId)) {
            VideoReportUtils.setPageId(this, pageId)
        }
        if (!StringUtils.isEmpty(buttonEid)) {
            VideoReportUtils.setElementId(confirmView, buttonEid)
        }
    }
}
