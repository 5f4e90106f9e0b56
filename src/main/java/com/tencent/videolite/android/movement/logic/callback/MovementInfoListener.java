/*
 * Callback the data model uses to hand back the result of one request.
 */
package com.tencent.videolite.android.movement.logic.callback;

import com.tencent.videolite.android.movement.logic.info.SignInMovementInfo;

public interface MovementInfoListener {

    void onResult(SignInMovementInfo signInMovementInfo);
}
