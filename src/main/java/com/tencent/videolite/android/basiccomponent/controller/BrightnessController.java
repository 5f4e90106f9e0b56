/*
 * Adjusts the top activity's window brightness in relative steps and remembers the level it last
 * applied. The first adjustment after a reset seeds that level from getSystemBrightness divided by
 * getMaxBrightness, which gives a fraction from 0 to 1. Each later call adds its delta to the
 * stored fraction instead of reading the window again. Calling resetBrightness makes the next
 * adjustment seed the level again.
 */
package com.tencent.videolite.android.basiccomponent.controller;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;

/**
 * 屏幕亮度控制器
 */
public class BrightnessController {
    /**
     * Fraction from 0 to 1 that was last applied; -1 means no level has been seeded yet.
     */
    private float brightness = -1;

    public void adjustBrightness(float delta) {
        // Example: with the fallback of 127, the seed is 127 / 255 ≈ 0.498, and a delta of 0.1
        // then gives about 0.598.
        if (brightness <= -1) {
            brightness = getSystemBrightness() / getMaxBrightness();
        }
        brightness = brightness + delta;
        if (brightness > 1) {
            brightness = 1;
        }
        if (brightness < 0) {
            brightness = 0;
        }

        Log.e("setCurrent", "volume degree = " + brightness);

        // 设置当前亮度
        Activity mActivity = LifecycleManager.getTopActivity();
        // The clamped level is stored even when no live activity exists, so the next call builds
        // on it.
        if (mActivity != null && !mActivity.isFinishing()) {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = brightness;
            window.setAttributes(attributes);
        }

    }

    public float getBrightness() {
        return brightness;
    }

    public float getSystemBrightness() {
        if (LifecycleManager.getTopActivity() == null || LifecycleManager.getTopActivity().isFinishing()) {
            return 127;
        }
        float currentBrightness = 127;
        WindowManager.LayoutParams currentLayoutParams = LifecycleManager.getTopActivity().getWindow().getAttributes();
        // -1 means the window has no brightness override, so the system setting (0 to 255) is read
        // instead; otherwise a window fraction of 0.6 becomes (int) 153.
        if (currentLayoutParams.screenBrightness == -1) {
            // 不存在
            try {
                currentBrightness = Settings.System.getInt(
                        BasicApplication.getInstance().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
            } catch (Exception e) {
                currentBrightness = 127;
            }
        } else {
            currentBrightness = (int) (currentLayoutParams.screenBrightness * 255);
        }
        return currentBrightness;
    }

    public void resetBrightness() {
        brightness = -1;
    }

    public float getMaxBrightness() {
        return 255;
    }
}
