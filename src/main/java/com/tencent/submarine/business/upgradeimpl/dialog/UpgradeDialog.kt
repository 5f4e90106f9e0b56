/*
 * Shows the app upgrade prompt as an immersive dialog. Init inflates the layout, fills in the
 * description and wires the cancel and update buttons to one listener, which also receives the
 * dismiss event. In force-update mode the cancel button is hidden and neither back nor an outside
 * touch closes the dialog, so only the update button is left. initReport tags the page and both
 * buttons for reporting, with the new version and whether the update is forced.
 */
package com.tencent.submarine.business.upgradeimpl.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.upgradeimpl.R
import com.tencent.submarine.commonview.business.TextContentDialogView

/**
 * onListener must serve both as a click listener and as a dismiss listener, because init passes it
 * to initConfirmView and to setOnDismissListener.
 */
class UpgradeDialog(
    context: Context, private val isForceUpdate: Boolean,
    private val newVersion: String, private val upgradeContentText: String, private val onListener: OnUpgradeDialogListener
) : ImmersiveDialog(context) {
    private val customContentView: View
    private val cancelView: View
    private val confirmView: View

    /**
     * The three views must be assigned before the init helpers run, since each helper reads them.
     * The layout is inflated with no parent, so the dialog's own content view decides how it is
     * attached.
     */
    init {
        customContentView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null)
        // The non-null assertion throws while the dialog is being built if the layout lacks
        // tv_cancel or tv_update.
        cancelView = customContentView.findViewById<View>(R.id.tv_cancel)!!
        confirmView = customContentView.findViewById<View>(R.id.tv_update)!!
        initContentTextView(upgradeContentText)
        initCancelView(isForceUpdate)
        initConfirmView(onListener)
        setOnDismissListener(onListener)
    }

    // 强制更新时取消按钮不可见但仍占位
    private fun initCancelView(isForceUpdate: Boolean) {
        cancelView.visibility = if (isForceUpdate) View.INVISIBLE else View.VISIBLE
        // When false, the back key cannot cancel the dialog, so a forced update can only leave
        // through the update button.
        setCancelable(!isForceUpdate)
        setCanceledOnTouchOutside(!isForceUpdate)
        if (!isForceUpdate) {
            // Clicks pass BUTTON_NEGATIVE to the listener, wrapped in the click collector's before
            // and after hooks. In force mode no handler is set at all.
            cancelView.setOnClickListener { v: View? ->
                EventCollector.getInstance().onViewClickedBefore(v)
                onListener.onClick(
                    this,
                    DialogInterface.BUTTON_NEGATIVE
                )
                EventCollector.getInstance().onViewClicked(v)
            }
        }
    }

    private fun initConfirmView(onClickListener: DialogInterface.OnClickListener) {
        confirmView.setOnClickListener { v: View? ->
            EventCollector.getInstance().onViewClickedBefore(v)
            onClickListener.onClick(
                this,
                DialogInterface.BUTTON_POSITIVE
            )
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    private fun initContentTextView(upgradeContentText: String) {
        // The cast throws a ClassCastException if ll_content is not a TextContentDialogView.
        val textContentDialogView = customContentView.findViewById<View>(R.id.ll_content) as TextContentDialogView
        textContentDialogView.setDescription(upgradeContentText)
    }

    override fun getContentView(): View {
        return customContentView
    }

    override fun initReport() {
        VideoReportUtils.setPageId(this, "pg_update_version")
        VideoReportUtils.resetPageParams(this)
        val params: MutableMap<String?, String?> = HashMap(2)
        params["new_version"] = newVersion
        // update_type is "force" for a forced update and "prompt" otherwise, e.g. isForceUpdate
        // false gives "prompt".
        params["update_type"] = if (isForceUpdate) "force" else "prompt"
        VideoReportUtils.setPageParams(this, params)
        VideoReportUtils.setElementId(confirmView, "new_version_update")
        // The cancel button gets its element id even in force mode, when it is invisible.
        VideoReportUtils.setElementId(cancelView, "new_version_close")
    }

    //暗幕不透明度为75%
    override fun getDimAmount(): Float {
        return 0.75f
    }
}
