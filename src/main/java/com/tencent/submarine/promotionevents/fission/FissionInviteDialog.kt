/*
 * Provides a routed dialog whose whole content is an inflated FissionAutoLayout. Construction
 * inflates the layout and wires its close event to dismiss. Router data and any later listener are
 * forwarded to the layout, and the report hook is overridden to do nothing.
 */
package com.tencent.submarine.promotionevents.fission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog
import com.tencent.submarine.business.route.api.ILRouterDialog
import com.tencent.submarine.business.route.api.ILRouterDialogListener
import com.tencent.submarine.promotionevents.R
import com.tencent.submarine.promotionevents.fission.widget.FissionAutoLayout
import com.tencent.submarine.routeannotation.LRouterDialog

@LRouterDialog
open class FissionInviteDialog : ImmersiveDialog, ILRouterDialog {
    private val TAG = "FissionInviteDialog"
    private val GRADIENT_DURATION = 267L
    var fissionAutoLayout: FissionAutoLayout? = null
    var sourceType = 0

    constructor(context: Context) : this(context, 0)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        fissionAutoLayout = LayoutInflater.from(context)
            .inflate(R.layout.route_dialog_fission_invite, null) as FissionAutoLayout
        fissionAutoLayout?.setOnDialogListener(object : ILRouterDialogListener {
            override fun onClose() {
                dismiss()
            }
        })
    }

    /**
     * The empty body replaces the base initReport, so this dialog runs no report setup at that
     * step.
     */
    override fun initReport() {
    }

    override fun getContentView(): View {
        // The field stays settable from outside, so this throws if it is set to null before the
        // content is read.
        return fissionAutoLayout!!
    }

    override fun setData(paramsStr: String) {
        fissionAutoLayout?.setData(paramsStr)
    }

    override fun setOnDialogListener(iRouteDialogListener: ILRouterDialogListener) {
        fissionAutoLayout?.setOnDialogListener(iRouteDialogListener)
    }
}
