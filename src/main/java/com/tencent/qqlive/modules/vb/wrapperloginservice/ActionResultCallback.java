/*
 * Callback for the outcome of one action: success carries account info, failure an error code and
 * message, and completion only the identifiers.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

public interface ActionResultCallback {
    void onActionSucceeded(long requestId, int accountType, boolean isLoggedAccount, IVBAccountInfo accountInfo);
    void onActionFailed(long invokeId, int loginType, boolean isLoggedAccount, int error, String message);
    void onActionCompleted(long invokeId, int loginType, boolean isLoggedAccount);
}
