/*
 * Callback that QAdLandActivityEventObserve calls with a lifecycle event name and its Activity.
 */
package com.tencent.qqlive.qadcore.h5;

import android.app.Activity;

/**
 * 落地页 Activity 生命周期事件（如 "onCreate"、"onDestroy"）的回调。
 */
public interface IActivityEventCallback {
    void onActivityRecycleNotify(String event, Activity activity);
}
