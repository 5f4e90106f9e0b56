/*
 * Provides a routed dialog whose whole content is an inflated FriendHelpFailLayout. Its structure
 * matches FriendHelpDialog: close clicks dismiss the dialog, and router data and listeners pass to
 * the layout's setData and setOnCloseClickListener.
 */
package com.tencent.submarine.promotionevents.friendhelp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.tencent.submarine.business.framework.dialog.ImmersiveDialog
import com.tencent.submarine.business.route.api.ILRouterDialog
import com.tencent.submarine.business.route.api.ILRouterDialogListener
import com.tencent.submarine.promotionevents.R
import com.tencent.submarine.routeannotation.LRouterDialog

@LRouterDialog
class FriendHelpFailDialog : ImmersiveDialog, ILRouterDialog {
    private var friendHelpFailLayout: FriendHelpFailLayout? = null

    constructor(context: Context) : this(context, 0)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        friendHelpFailLayout = LayoutInflater.from(context)
            .inflate(R.layout.route_dialog_friend_help_fail, null) as FriendHelpFailLayout
        friendHelpFailLayout?.setOnCloseClickListener(object : ILRouterDialogListener {
            override fun onClose() {
                dismiss()
            }
        })
    }

    override fun getContentView(): View {
        // This throws if the field is null, though the field is only ever assigned by the
        // constructor.
        return friendHelpFailLayout!!
    }

    override fun setData(paramsStr: String) {
        friendHelpFailLayout?.setData(paramsStr)
    }

    override fun setOnDialogListener(iRouteDialogListener: ILRouterDialogListener) {
        // A router listener goes through the close-click setter, in place of the dismiss callback
        // installed at construction.
        friendHelpFailLayout?.setOnCloseClickListener(iRouteDialogListener)
    }
}
