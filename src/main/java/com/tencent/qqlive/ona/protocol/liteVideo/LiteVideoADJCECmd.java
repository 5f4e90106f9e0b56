/*
 * Defines three command constants, AdInsideVideo, AdPause and AdCommonConfig, each pairing a name
 * with an int code and stored at its index in the private __values array. convert maps a code or a
 * name back to the shared instance by linear scan, so callers can compare results with ==. It
 * returns null for unknown input.
 */
package com.tencent.qqlive.ona.protocol.liteVideo;

import java.io.Serializable;

public final class LiteVideoADJCECmd
    implements Serializable
{

    private LiteVideoADJCECmd(int index, int value, String name)
    {
        __T = new String();
        __T = name;
        __value = value;
        __values[index] = this;
    }

    /**
     * Example: convert(65025) checks index 0, which holds 65024, then matches at index 1 and
     * returns AdPause. convert(65026) finds no match and returns null.
     */
    public static LiteVideoADJCECmd convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        return null;
    }

    public static LiteVideoADJCECmd convert(String name)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(name))
                return __values[i];

        return null;
    }

    @Override
    public String toString()
    {
        return __T;
    }

    public int value()
    {
        return __value;
    }

    private static final long serialVersionUID = 0L;
    // Must be initialized before the constants below, which register themselves here
    private static LiteVideoADJCECmd __values[] = new LiteVideoADJCECmd[3];
    private String __T;
    private int __value;
    /**
     * Each _Name int equals the value given to the matching instance below. Keep the two in step
     * when editing, since convert works from the instance values.
     */
    public static final int _AdInsideVideo = 65024;
    public static final int _AdPause = 65025;
    public static final int _AdCommonConfig = 65109;
    public static final LiteVideoADJCECmd AdInsideVideo = new LiteVideoADJCECmd(0, 65024, "AdInsideVideo");
    public static final LiteVideoADJCECmd AdPause = new LiteVideoADJCECmd(1, 65025, "AdPause");
    public static final LiteVideoADJCECmd AdCommonConfig = new LiteVideoADJCECmd(2, 65109, "AdCommonConfig");

}
