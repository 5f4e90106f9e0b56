/*
 * Processes a third-party push response into an int result, and supplies messages.
 */
package com.tencent.qqlive.module.push;

import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

public interface ThirdPushHandler extends PushInfoSource {

    int handleResponse(ThirdPushResponse response);
}
