/*
 * Enum-like set of three unlock outcomes, each an instance that pairs an int code with its name
 * and registers itself in a shared table. convert maps a code or a name back to that instance by
 * linear search and returns null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class UnlockState implements Serializable {
    private static final long serialVersionUID = 0;
    /**
     * Must stay declared before the three constants, because static initializers run in text order
     * and each constructor writes into this array.
     */
    private static UnlockState[] __values = new UnlockState[3];

    /**
     * 0：解锁失败
     */
    public static final int _UnlockFail = 0;

    /**
     * 通过下载APP解锁成功
     */
    public static final int _UnlockSuccessByInstall = 1;

    /**
     * 通过激励视频解锁成功
     */
    public static final int _UnlockSuccessByWatchAd = 2;

    /**
     * 0：解锁失败
     */
    public static final UnlockState UnlockFail = new UnlockState(_UnlockFail, 0, "UnlockFail");


    /**
     * 通过下载APP解锁成功
     */
    public static final UnlockState UnlockSuccessByInstall = new UnlockState(_UnlockSuccessByInstall, 1, "UnlockSuccessByInstall");


    /**
     * 通过激励视频解锁成功
     */
    public static final UnlockState UnlockSuccessByWatchAd = new UnlockState(_UnlockSuccessByWatchAd, 2, "UnlockSuccessByWatchAd");

    /**
     * For example, convert(2) returns UnlockSuccessByWatchAd, while convert(5) finds no match and
     * returns null.
     */
    public static UnlockState convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive name returned by toString; a null name matches nothing and
     * yields null.
     */
    public static UnlockState convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    public String toString() {
        return __T;
    }

    public int value() {
        return __value;
    }

    private UnlockState(int index, int value, String T) {
        __T = T;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value = 0;

}
