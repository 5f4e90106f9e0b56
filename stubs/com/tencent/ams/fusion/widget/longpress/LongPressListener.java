// Plain stand-in for the ad widget SDK's long-press listener.
package com.tencent.ams.fusion.widget.longpress;

public interface LongPressListener {
    void onLongPressStart(float x, float y);

    void onLongPressProgressUpdate(float progress);

    void onLongPressFinish();

    void onLongPressCancel(long millSeconds);
}
