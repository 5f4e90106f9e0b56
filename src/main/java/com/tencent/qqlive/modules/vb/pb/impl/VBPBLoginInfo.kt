/*
 * Delegates login info to an implementation set via setLoginInfoImpl; with none set, default
 * tokens are enabled and no token list is returned.
 */
package com.tencent.qqlive.modules.vb.pb.impl

import com.tencent.qqlive.protocol.vb.pb.LoginToken
import kotlin.jvm.JvmStatic

object VBPBLoginInfo : IVBPBLoginInfo{

    private var loginInfoImpl: IVBPBLoginInfo? = null

    @JvmStatic
    fun setLoginInfoImpl(loginInfoImpl: IVBPBLoginInfo?) {
        this.loginInfoImpl = loginInfoImpl
    }

    override fun enableDefaultLoginToken(): Boolean {
        return loginInfoImpl?.enableDefaultLoginToken() ?: true
    }

    override fun getLoginToken(): List<LoginToken>? {
        return loginInfoImpl?.getLoginToken()
    }

}
