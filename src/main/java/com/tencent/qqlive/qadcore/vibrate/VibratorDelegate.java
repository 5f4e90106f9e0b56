/*
 * Plays vibrations through the single system Vibrator service obtained in the constructor,
 * implementing VibratorInterface. The plain duration and cancel calls go straight to the service,
 * while the effect-based methods check the SDK level first. On older releases they only log an
 * error, so callers get neither a vibration nor an exception.
 */
package com.tencent.qqlive.qadcore.vibrate;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Arrays;

/**
 * 使用Vibrator实现的震动方式
 */
public class VibratorDelegate implements VibratorInterface {
    private static final String TAG = "VibratorDelegate";

    private final Vibrator mVibrator;

    public VibratorDelegate(@NonNull Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void cancel() {
        QAdLog.i(TAG, "cancel");
        mVibrator.cancel();
    }

    @Override
    public void vibrate(long milliseconds) {
        QAdLog.i(TAG, "vibrate: " + milliseconds);
        // Uses the duration-only overload, which needs no VibrationEffect and so, unlike the
        // methods below, runs without an SDK check.
        mVibrator.vibrate(milliseconds);
    }

    @Override
    public void vibrateOneShot(long milliseconds, int amplitude) {
        // One-shot and waveform effects need API 26 (O); anything lower falls to the error log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            QAdLog.i(TAG, "vibrateOneShot: milliseconds=" + milliseconds + ", amplitude=" + amplitude);
            mVibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } else {
            QAdLog.e(TAG, "vibrateOneShot: osVersion(" + Build.VERSION.SDK_INT + ") is not support");
        }
    }

    @Override
    public void vibratePredefined(int effectId) {
        // Predefined effects need API 29 (Q), a higher floor than the other effect methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            QAdLog.i(TAG, "vibratePredefined: effectId=" + effectId);
            mVibrator.vibrate(VibrationEffect.createPredefined(effectId));
        } else {
            QAdLog.e(TAG, "vibratePredefined: osVersion(" + Build.VERSION.SDK_INT + ") is not support");
        }
    }

    @Override
    public void vibrateWaveFrom(long[] timings, int repeatIndex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            QAdLog.i(TAG, "vibrateWaveFrom: timings=" + Arrays.toString(timings) + ", repeat=" + repeatIndex);
            // A repeatIndex of -1 plays the timings once; any other index loops playback from that
            // position in the array.
            mVibrator.vibrate(VibrationEffect.createWaveform(timings, repeatIndex));
        } else {
            QAdLog.e(TAG, "vibrateWaveFrom: osVersion(" + Build.VERSION.SDK_INT + ") is not support");
        }
    }
}
