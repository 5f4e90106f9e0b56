/*
 * Tracks which privacy protocol version the user was last shown, kept in key-value config, and
 * derives from it whether authorization exists or must be requested again.
 */
package com.tencent.submarine.business.privacy

import com.tencent.submarine.basic.kvimpl.config.KVBool
import com.tencent.submarine.basic.kvimpl.config.KVInteger

object PrivacyVersionHelper {
  private const val CURRENT_VERSION = 3

  /**
   * 上一次弹出隐私协议框的时候的版本号
   */
  private var KV_SHOWN_PRIVACY_PROTOCOL_VERSION =
    KVInteger("shown_privacy_protocol_version", 0)

  /**
   * 用户是否已经确认隐私通告
   */
  private var KV_USER_AUTHORIZATION = KVBool("business_config_user_authorization", false)

  @JvmStatic
  fun clearPrivacyProtocolVersion() {
    setPrivacyProtocolVersion(0)
  }

  /**
   * The effective version is the stored shown version plus one when the authorization flag is set;
   * for example, stored 0 with the flag true gives 1, so isAuthorized is true while isNeedToAuth
   * stays true until 3 is stored.
   */
  private val privacyProtocolVersion: Int
    get() {
      var shownVersion = (KV_SHOWN_PRIVACY_PROTOCOL_VERSION.get() as Number).toInt()
      val isAuthorized = (KV_USER_AUTHORIZATION.get() as Boolean)
      if (isAuthorized) {
        shownVersion++
      }
      return shownVersion
    }

  @JvmStatic
  val isAuthorized: Boolean
    get() = privacyProtocolVersion > 0

  @JvmStatic
  val isNeedToAuth: Boolean
    get() = privacyProtocolVersion < CURRENT_VERSION

  @JvmStatic
  fun markPrivacyProtocolShownVersion() {
    setPrivacyProtocolVersion(CURRENT_VERSION)
  }

  private fun setPrivacyProtocolVersion(version: Int) {
    KV_SHOWN_PRIVACY_PROTOCOL_VERSION.put(version)
  }
}
