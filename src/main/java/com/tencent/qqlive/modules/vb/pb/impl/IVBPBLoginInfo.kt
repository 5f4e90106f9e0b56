/*
 * Supplies login tokens and whether a default login token is enabled.
 */
package com.tencent.qqlive.modules.vb.pb.impl

import com.tencent.qqlive.protocol.vb.pb.LoginToken

interface IVBPBLoginInfo {

    fun enableDefaultLoginToken(): Boolean

    fun getLoginToken(): List<LoginToken>?
}
