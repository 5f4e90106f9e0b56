/*
 * Works like an enum of eleven command codes: each constant pairs a name with an integer wire
 * value and registers itself at a fixed index in a static array. The convert methods scan that
 * array to map a wire value or a name back to its constant, and value() and toString() map a
 * constant back to its value and name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class QQVideoADJCECmd implements Serializable {
    public static final int _AdCommonConfig = 63977;
    public static final int _AdDetail = 65297;
    public static final int _AdInsideAnchor = 64737;
    public static final int _AdInsideAnchorUpdate = 64738;
    public static final int _AdInsideConfig = 63661;
    public static final int _AdInsideLiveCorner = 64296;
    public static final int _AdInsidePreloadAd = 23669;
    public static final int _AdInsideVideo = 63742;
    public static final int _AdPause = 63660;
    public static final int _SplashAdPreload = 63743;
    public static final int _SplashAdRealtimePoll = 63976;
    // Must be initialized before the instances below, whose constructors register themselves here
    private static QQVideoADJCECmd[] __values = new QQVideoADJCECmd[11];
    /**
     * Indexes 0 to 10 are each used exactly once, so every slot of __values is filled, in index
     * order rather than declaration order; for example, AdDetail sits in slot 10.
     */
    public static final QQVideoADJCECmd AdCommonConfig = new QQVideoADJCECmd(0, _AdCommonConfig, "AdCommonConfig");
    public static final QQVideoADJCECmd AdDetail = new QQVideoADJCECmd(10, _AdDetail, "AdDetail");
    public static final QQVideoADJCECmd AdInsideAnchor = new QQVideoADJCECmd(7, _AdInsideAnchor, "AdInsideAnchor");
    public static final QQVideoADJCECmd AdInsideAnchorUpdate = new QQVideoADJCECmd(8, _AdInsideAnchorUpdate, "AdInsideAnchorUpdate");
    public static final QQVideoADJCECmd AdInsideConfig = new QQVideoADJCECmd(4, _AdInsideConfig, "AdInsideConfig");
    public static final QQVideoADJCECmd AdInsideLiveCorner = new QQVideoADJCECmd(6, _AdInsideLiveCorner, "AdInsideLiveCorner");
    public static final QQVideoADJCECmd AdInsidePreloadAd = new QQVideoADJCECmd(9, _AdInsidePreloadAd, "AdInsidePreloadAd");
    public static final QQVideoADJCECmd AdInsideVideo = new QQVideoADJCECmd(5, _AdInsideVideo, "AdInsideVideo");
    public static final QQVideoADJCECmd AdPause = new QQVideoADJCECmd(3, _AdPause, "AdPause");
    public static final QQVideoADJCECmd SplashAdPreload = new QQVideoADJCECmd(1, _SplashAdPreload, "SplashAdPreload");
    public static final QQVideoADJCECmd SplashAdRealtimePoll = new QQVideoADJCECmd(2, _SplashAdRealtimePoll, "SplashAdRealtimePoll");
    private String __T = new String();
    private int __value;

    /**
     * The index decides the slot in __values; reusing an index would overwrite an earlier constant
     * and leave another slot null.
     */
    private QQVideoADJCECmd(int index, int value, String name) {
        this.__T = name;
        __values[index] = this;
        this.__value = value;
    }

    /**
     * Scans linearly in slot order and returns the first constant whose value matches, or null
     * when none does; convert(64737) passes slots 0 to 6 and returns AdInsideAnchor from slot 7.
     */
    public static QQVideoADJCECmd convert(int value) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].value() == value) {
                return __values[index];
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive name; a null or unknown name returns null.
     */
    public static QQVideoADJCECmd convert(String name) {
        for (int index = 0; index < __values.length; index++) {
            if (__values[index].toString().equals(name)) {
                return __values[index];
            }
        }
        return null;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}
