/*
 * Contract with no behaviour of its own. Durations are in milliseconds, as the parameter names
 * state.
 */
package com.tencent.qqlive.qadcore.vibrate;

/**
 * 振动能力：取消、定长振动、带强度的单次振动、系统预定义效果和波形振动。
 */
public interface VibratorInterface {
    void cancel();

    void vibrate(long milliseconds);

    void vibrateOneShot(long milliseconds, int amplitude);

    void vibratePredefined(int effectId);

    void vibrateWaveFrom(long[] timings, int repeatIndex);
}
