/*
 * Closes the account-unregister web page on resume once the user is no longer logged in.
 */
package com.tencent.submarine.business.personalcenter.ui

import com.tencent.submarine.business.loginimpl.LoginServer

class UnregisterAccountWebFragment : SettingsWebFragment() {
    override fun onResume() {
        super.onResume()
        if (!LoginServer.get().isLogin) {
            finish()
        }
    }
}
