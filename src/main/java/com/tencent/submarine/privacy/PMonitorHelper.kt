/*
 * Passes the signed-in user id and the device QIMEI to PMonitorManager, at start-up and whenever
 * they later arrive or change. initUserIdAndQimei runs initUserId, which pushes any current id and
 * registers a login callback that pushes it again, then initQimei, which pushes the QIMEI at once
 * or waits for its first dispatch. Each push reads the value fresh from AccountManager or
 * DeviceUtil, and the object keeps no state of its own.
 */
package com.tencent.submarine.privacy

import com.tencent.qimei.sdk.Qimei
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil
import com.tencent.submarine.business.account.AccountManager
import com.tencent.submarine.business.loginimpl.LoginServer
import com.tencent.submarine.business.loginimpl.constants.LoginType
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback
import com.tencent.submarine.business.report.qimei.QimeiCallback
import com.tencent.submarine.business.report.qimei.QimeiObserver

object PMonitorHelper {
    private fun initQimei() {
        // The QIMEI is read once for this check and again for the set, so no value is held between
        // the two reads.
        if (!StringUtils.isEmpty(DeviceUtil.getDeviceQIMEI36())) {
            PMonitorManager.getInstance().setUniqueId(DeviceUtil.getDeviceQIMEI36())
        } else {
            // QIMEI not available yet: wait for it to be dispatched once, then apply it
            QimeiObserver.getInstance().registerObserver(object : QimeiCallback {
                override fun onQimeiDispatch(qimei: Qimei) {
                    // Removing itself on the first dispatch makes this a one-shot listener, so
                    // later dispatches never reach it.
                    QimeiObserver.getInstance().unregisterObserver(this)
                    // The set is posted through HandlerUtils and reads the QIMEI again from
                    // DeviceUtil instead of using the dispatched qimei argument.
                    HandlerUtils.post {
                        PMonitorManager.getInstance().setUniqueId(DeviceUtil.getDeviceQIMEI36())
                    }
                }
            })
        }
    }

    private fun initUserId() {
        if (!StringUtils.isEmpty(AccountManager.getInstance().userId)) {
            PMonitorManager.getInstance()
                .setUserIdAfterLogin(AccountManager.getInstance().userId)
        }
        // The callback is registered even when no user id was found, so a later login still
        // reaches PMonitorManager.
        LoginServer
            .get()
            .register(object : LoginCallback() {
                override fun onLogin(type: LoginType?, errCode: Int, errMsg: String?, loginSource: Int) {
                    super.onLogin(type, errCode, errMsg, loginSource)
                    PMonitorManager.getInstance()
                        .setUserIdAfterLogin(AccountManager.getInstance().userId)
                }

                // None of these callbacks check for an empty id, so after logout the manager gets
                // whatever AccountManager then holds.
                override fun onLogout(type: LoginType?, errCode: Int) {
                    super.onLogout(type, errCode)
                    PMonitorManager.getInstance()
                        .setUserIdAfterLogin(AccountManager.getInstance().userId)
                }

                override fun onOverdue(type: LoginType?) {
                    super.onOverdue(type)
                    PMonitorManager.getInstance()
                        .setUserIdAfterLogin(AccountManager.getInstance().userId)
                }
            })
    }

    fun initUserIdAndQimei() {
        initUserId()
        initQimei()
    }
}
