/*
 * Plays vibrations through VibratorManager, which exists from API 31 (S), so no method here checks
 * the SDK level. Each effect is wrapped with CombinedVibration.createParallel, so the same effect
 * runs on all of the device's vibrators at once. The plain duration call, by contrast, goes only
 * to the default vibrator.
 */
package com.tencent.qqlive.qadcore.vibrate;

import android.content.Context;
import android.os.Build;
import android.os.CombinedVibration;
import android.os.VibrationEffect;
import android.os.VibratorManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Arrays;

/**
 * 使用VibratorManager实现的震动方式
 */
@RequiresApi(api = Build.VERSION_CODES.S)
public class VibratorManagerDelegate implements VibratorInterface {
    private static final String TAG = "VibratorManagerDelegate";

    private final VibratorManager mVibratorManager;

    public VibratorManagerDelegate(@NonNull Context context) {
        mVibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
    }

    @Override
    public void cancel() {
        QAdLog.i(TAG, "cancel");
        // Cancels through the manager, stopping vibration on every vibrator it controls rather
        // than one.
        mVibratorManager.cancel();
    }

    @Override
    public void vibrate(long milliseconds) {
        QAdLog.i(TAG, "vibrate: " + milliseconds);
        // The duration-only vibrate has no CombinedVibration form, so it is sent to the default
        // vibrator alone.
        mVibratorManager.getDefaultVibrator().vibrate(milliseconds);
    }

    @Override
    public void vibrateOneShot(long milliseconds, int amplitude) {
        QAdLog.i(TAG, "vibrateOneShot: milliseconds=" + milliseconds + ", amplitude=" + amplitude);
        // createParallel applies this one effect to all vibrators together; the predefined and
        // waveform methods below follow the same pattern.
        mVibratorManager.vibrate(CombinedVibration.createParallel(VibrationEffect.createOneShot(milliseconds, amplitude)));
    }

    @Override
    public void vibratePredefined(int effectId) {
        QAdLog.i(TAG, "vibratePredefined: effectId=" + effectId);
        mVibratorManager.vibrate(CombinedVibration.createParallel(VibrationEffect.createPredefined(effectId)));
    }

    @Override
    public void vibrateWaveFrom(long[] timings, int repeatIndex) {
        QAdLog.i(TAG, "vibrateWaveFrom: timings=" + Arrays.toString(timings) + ", repeat=" + repeatIndex);
        mVibratorManager.vibrate(CombinedVibration.createParallel(VibrationEffect.createWaveform(timings, repeatIndex)));
    }
}
