// Plain stand-in for the ad widget SDK's click/slide/shake listener.
package com.tencent.ams.fusion.widget.clickslideshake;

public interface ClickSlideShakeListener {
    void onShakeComplete(double accelerate);

    void onShaking(double accelerate, int accelerateTimes);
}
