/*
 * Gson-mapped badge settings that pick the next badge number. A random base is drawn from the
 * min/max range, adjusted by the mode against the last shown number, and capped at show_max.
 */
package com.tencent.videolite.android.reddot;

import com.google.gson.annotations.SerializedName;

import java.util.Random;

public class RedDotConfig {
    private static final int MODE_FIX = 0;
    private static final int MODE_INCREASE = 1;
    private static final int MODE_DOUBLE = 2;

    @SerializedName("min")
    private int minValue;
    @SerializedName("max")
    private int maxValue;
    @SerializedName("type")
    private int mode = MODE_FIX;
    @SerializedName("show_max")
    private int showMax = 999;
    @SerializedName("show_times")
    private int showTimes;
    @SerializedName("interval")
    private int interval = 0;


    /**
     * Example: min 3, max 8, type 2 and lastShowNum 10 give a base from 3 to 7. A base of 5 yields
     * 5*2+10 = 20, and min(20, 999) returns 20.
     */
    public int nextShowNum(int lastShowNum) {
        // random base value in [min, max), then adjusted by the mode
        int minIntervalValue = minValue;
        if(minValue!=maxValue){
            if(minValue<maxValue){
                minIntervalValue =minValue+ new Random().nextInt(maxValue - minValue);
            } else {
                // When max is below min, the base becomes 0 and nextInt is never called with a
                // negative bound.
                minIntervalValue = 0;
            }
        }

        // Clamps a negative min, including when min equals max and the branch above is skipped.
        if (minIntervalValue<0) {
            minIntervalValue = 0;
        }

        switch (mode) {
            case MODE_DOUBLE:
                minIntervalValue = minIntervalValue * 2 + lastShowNum;
                break;
            case MODE_INCREASE:
                minIntervalValue = lastShowNum + minIntervalValue;
                break;
            case MODE_FIX:
            default:
                break;
        }

        return Math.min(minIntervalValue, showMax);
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getInterval() {
        return interval;
    }
}
