// Plain stand-in for the ad widget SDK's shake-icon listener.
package com.tencent.ams.fusion.widget.olympicshake;

public interface OnShakeListener {
    void onShakeComplete(double shakeValue);

    void onShaking(double shakeValue, int shakeCount);
}
