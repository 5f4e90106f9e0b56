package com.tencent.qqlive.qadcommon.interactive;

/**
 * Told how a light interaction (gyroscope, shake, slide …) goes: started, its progress from 0 to
 * 100, and its result.
 */
public interface LightInteractiveListener {

    void onInteractiveStart();

    void onInteractiveProgress(int progress);

    void onInteractiveResult(boolean isSuccess, LightInteractiveExtInfo extInfo);
}
