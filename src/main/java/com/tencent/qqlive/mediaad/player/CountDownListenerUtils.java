/*
 * Static helpers that accept a countdown listener to add or remove; the final class holds no
 * state.
 */
package com.tencent.qqlive.mediaad.player;

public final class CountDownListenerUtils {

    public static void addCountDownListener(QAdImagePlayerCountDown.OnCountDownListener listener) {

    }

    public static void removeCountDownListener(QAdImagePlayerCountDown.OnCountDownListener
                                                       listener) {

    }

}
