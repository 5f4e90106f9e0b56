/*
 * Implements a hand-written enum of six ad page-opening modes. Each constant is built through the
 * private constructor, which stores its name and int value and registers the constant in the
 * values array at its index. convert(int) and convert(String) scan that array in order and return
 * the matching constant, or null when none matches. The underscore-prefixed int constants give the
 * same codes as compile-time ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class EAdActionOpenPageType implements Serializable {

    // Must be initialized before the instances below, which register themselves here
    private static EAdActionOpenPageType[] values = new EAdActionOpenPageType[6];
    private static final long serialVersionUID = 0;
    public static final int _EAdActionOpenPageAutoHalfPageClickFullPage = 4;
    public static final int _EAdActionOpenPageAutoHalfPageClickHalfPage = 3;
    public static final int _EAdActionOpenPageHalfPage = 2;
    public static final int _EAdActionOpenPageNormal = 0;
    public static final int _EAdActionOpenPageSplitPage = 1;
    public static final int _EAdActionOpenPageSplitScreenHalfPage = 5;
    public static final EAdActionOpenPageType EAdActionOpenPageAutoHalfPageClickFullPage = new EAdActionOpenPageType(4, 4, "EAdActionOpenPageAutoHalfPageClickFullPage");
    public static final EAdActionOpenPageType EAdActionOpenPageAutoHalfPageClickHalfPage = new EAdActionOpenPageType(3, 3, "EAdActionOpenPageAutoHalfPageClickHalfPage");
    public static final EAdActionOpenPageType EAdActionOpenPageHalfPage = new EAdActionOpenPageType(2, 2, "EAdActionOpenPageHalfPage");
    public static final EAdActionOpenPageType EAdActionOpenPageNormal = new EAdActionOpenPageType(0, 0, "EAdActionOpenPageNormal");
    public static final EAdActionOpenPageType EAdActionOpenPageSplitPage = new EAdActionOpenPageType(1, 1, "EAdActionOpenPageSplitPage");
    public static final EAdActionOpenPageType EAdActionOpenPageSplitScreenHalfPage = new EAdActionOpenPageType(5, 5, "EAdActionOpenPageSplitScreenHalfPage");

    private String name = new String();

    private int value;

    /**
     * index picks the slot in values, and value is the code that value() returns. Here the two are
     * equal for each constant, 0 to 5.
     */
    private EAdActionOpenPageType(int index, int value, String name) {
        this.name = name;
        this.value = value;
        values[index] = this;
    }

    public static EAdActionOpenPageType convert(int value) {
        // All six slots are filled by the constants above, so the loop never meets a null entry. A
        // code outside 0 to 5 falls through to null.
        for (int i = 0; i < values.length; i++) {
            if (values[i].value() == value) {
                return values[i];
            }
        }
        return null;
    }

    public final String toString() {
        return this.name;
    }

    public final int value() {
        return this.value;
    }

    public static EAdActionOpenPageType convert(String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }
        return null;
    }
}
