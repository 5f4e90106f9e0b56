package com.tencent.submarine.teenguardian.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submariene.data.Action
import com.tencent.submarine.basic.basicapi.BasicApplication
import com.tencent.submarine.basic.basicapi.helper.DimenHelper
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.route.ActionUtils
import com.tencent.submarine.teenguardian.R

class TeenGuardianDialog(context: Context): ImmersiveDialog(context) {
    private val customContentView: View
    private val iKnow: TextView
    private val knowMoreView: TextView
    private val closeBtn: ImageView

    init {
        customContentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_teenguardian_layout, null)
        // Each lookup uses !!, so a layout missing any of these ids throws during construction.
        iKnow = customContentView.findViewById<TextView>(R.id.tv_cancel)!!
        knowMoreView = customContentView.findViewById<TextView>(R.id.tg_knowmore_view)!!
        closeBtn = customContentView.findViewById<ImageView>(R.id.close_button)!!

        // setCompoundDrawables draws with the drawable's own bounds, so those are set first: with
        // 2 dp padding and a 16 dp size, the arrow spans 2 to 18 dp on both axes.
        var right: Drawable = knowMoreView.context.resources.getDrawable(R.drawable.arrow_right_white_dialog, null)
        val padding: Int = DimenHelper.dp2px(2.0f)
        val rightSize: Int = DimenHelper.dp2px(16.0f)
        right.setBounds(padding, padding, padding + rightSize, padding + rightSize)
        knowMoreView.setCompoundDrawables(null, null, right, null)
        knowMoreView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val action = Action()
            // The route opens with the application context, and only then does the dialog dismiss
            // itself.
            action.url = ActionUtils.createUrlBuilderByPath("/TeenGuardianVerifyActivity")!!.url
            ActionUtils.doAction(BasicApplication.getAppContext(), action)
            dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }
        closeBtn.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }
        iKnow.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }
        // Swallows clicks on the content area so they don't reach the dialog background
        customContentView.findViewById<View>(R.id.ll_content)!!.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun getContentView(): View {
        return customContentView
    }

    override fun initReport() {
        VideoReportUtils.setPageId(this, "page_young_mode")
        VideoReportUtils.setElementId(iKnow, "iknow_btn");
        VideoReportUtils.setElementId(knowMoreView, "un_young_mode");
        VideoReportUtils.setElementId(closeBtn, "close");
    }

    /**
     * Dims the window behind the dialog to 75%.
     */
    public override fun getDimAmount(): Float {
        return 0.75f
    }
}
