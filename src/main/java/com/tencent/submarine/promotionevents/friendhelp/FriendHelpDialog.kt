/*
 * Provides a routed dialog whose whole content is an inflated FriendHelpLayout. Both closing and
 * the router's listener go through the layout's setOnCloseClickListener rather than a
 * dialog-listener setter.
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
class FriendHelpDialog : ImmersiveDialog, ILRouterDialog {
    private var friendHelpLayout: FriendHelpLayout? = null

    constructor(context: Context) : this(context, 0)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        friendHelpLayout = LayoutInflater.from(context)
            .inflate(R.layout.route_dialog_friend_help, null) as FriendHelpLayout
        // Clicking close on the layout dismisses this dialog until a router listener is passed to
        // the same setter.
        friendHelpLayout?.setOnCloseClickListener(object : ILRouterDialogListener {
            override fun onClose() {
                dismiss()
            }
        })
    }

    override fun getContentView(): View {
        return friendHelpLayout!!
    }

    override fun setData(paramsStr: String) {
        friendHelpLayout?.setData(paramsStr)
    }

    override fun setOnDialogListener(iRouteDialogListener: ILRouterDialogListener) {
        // The router listener goes to the same setter used in the constructor, in place of the
        // dismiss callback.
        friendHelpLayout?.setOnCloseClickListener(iRouteDialogListener)
    }
}
