/*
 * Declares a login hook that takes an Activity and an optional callback reporting whether login
 * was cancelled or finished.
 */
package com.tencent.qqlive.rewardad.wrapper

import android.app.Activity

interface IAdLoginProxy {

    fun doLogin(context: Activity, loginCallback: ILoginCallback?)

    interface ILoginCallback {
        /**
         * 登录取消
         */
        fun onLoginCancel()
        /**
         * 登录完成
         */
        fun onLoginFinish()
    }
}
