/*
 * Keeps one process-wide weak reference to the Activity registered for picture-in-picture, so the
 * ad controller can find it without keeping it alive. Registering replaces any earlier Activity,
 * unregistering drops it, and the mode check answers false below Android O or once the Activity is
 * collected.
 */
package com.tencent.qqlive.mediaad.controller.pip;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.ContextUtils;

import java.lang.ref.WeakReference;

/**
 * 画中画activity全局管理
 */
public class QAdPictureInPictureModeActivityHolder {

    private static WeakReference<Activity> sActivityRef;

    /**
     * 当前画中画开启的Activity对象
     */
    @Nullable
    public static Activity getPipModeActivity() {
        return sActivityRef == null ? null : sActivityRef.get();
    }

    /**
     * 当前是否处于画中画模式
     */
    public static boolean isInPictureInPictureMode() {
        // Activity.isInPictureInPictureMode needs API 26, so older systems answer false.
        if (!ContextUtils.isOreoOrAbove()) {
            return false;
        }
        Activity pipModeActivity = getPipModeActivity();
        return pipModeActivity != null && pipModeActivity.isInPictureInPictureMode();
    }

    /**
     * 注册画中画Activity
     */
    public static void registerPipModeActivity(Activity activity) {
        sActivityRef = new WeakReference<>(activity);
    }

    public static void unregisterPipModeActivity() {
        sActivityRef = null;
    }

}
