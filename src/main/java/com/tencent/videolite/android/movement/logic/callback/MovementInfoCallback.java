/*
 * Declares the one callback through which a caller receives a sign-in activity result.
 */
package com.tencent.videolite.android.movement.logic.callback;

import com.tencent.videolite.android.movement.logic.info.SignInMovementInfo;

public interface MovementInfoCallback {

    /**
     * 请求结果的回调
     */
    void onResult(SignInMovementInfo signInMovementInfo);
}
