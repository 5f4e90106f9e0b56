/*
 * Provides a routed dialog whose whole content is an inflated BusinessPromotionLayout. The
 * constructor inflates the layout and wires its close event to dismiss. Router data and any later
 * listener are handed straight to that same layout.
 */
package com.tencent.submarine.promotionevents.businesspromotion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog
import com.tencent.submarine.business.route.api.ILRouterDialog
import com.tencent.submarine.business.route.api.ILRouterDialogListener
import com.tencent.submarine.promotionevents.R
import com.tencent.submarine.routeannotation.LRouterDialog

@LRouterDialog
open class BusinessPromotionDialog : ImmersiveDialog, ILRouterDialog {
    private var businessPromotionLayout: BusinessPromotionLayout? = null

    /**
     * A theme id of 0 is passed on to the base dialog unchanged.
     */
    constructor(context: Context) : this(context, 0)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        // The cast throws if the layout root is another view type. A null result is accepted and
        // leaves every later ?. call doing nothing.
        businessPromotionLayout = LayoutInflater.from(context)
            .inflate(R.layout.route_dialog_business_promotion, null) as BusinessPromotionLayout?
        businessPromotionLayout?.setOnDialogListener(object : ILRouterDialogListener {
            override fun onClose() {
                dismiss()
            }
        })
    }

    override fun getContentView(): View {
        // This throws if inflation produced null, because the later calls only skip on null.
        return businessPromotionLayout!!
    }

    override fun setData(paramsStr: String) {
        businessPromotionLayout?.setData(paramsStr)
    }

    override fun setOnDialogListener(iRouteDialogListener: ILRouterDialogListener) {
        businessPromotionLayout?.setOnDialogListener(iRouteDialogListener)
    }
}
