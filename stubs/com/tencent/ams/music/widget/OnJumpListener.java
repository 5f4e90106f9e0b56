// Plain stand-in for the ad widget SDK's scroll-widget jump callback.
package com.tencent.ams.music.widget;

public interface OnJumpListener {
    void jump(int jumpType);
}
