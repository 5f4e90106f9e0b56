/*
 * Single hook an executor fires once its tip has actually been shown.
 */
package com.tencent.submarine.playertips.callback;

public interface TipsPublishCallback {

    /**
     * 接收业务执行完的回调
     */
    void onFinish();
}
