// Plain stand-in for the ad widget SDK's shake listener.
package com.tencent.ams.fusion.widget.olympicshake;

public interface OlympicShakeListener {
    void onShakeComplete(double accelerate);

    void onShaking(double accelerate, int accelerateTimes);

    void onShakeIconClick();
}
