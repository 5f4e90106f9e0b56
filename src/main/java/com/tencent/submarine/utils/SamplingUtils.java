/*
 * Decides at random whether an event is kept, treating the rate as a percentage. Rates up to 0.001
 * never pass and rates of 100 or more always pass. Otherwise a draw in [0, 100000) must fall below
 * rate × 1000, so a rate of 5 gives a target of 5000 and about a 5% chance to pass.
 */
package com.tencent.submarine.utils;

import android.os.Build;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 采样工具类
 */
public class SamplingUtils {

    private static Random sRandom;
    private static final int RANDOM_RANGE = 100000;

    /**
     * 是否采样
     *
     * @param rate 采样率
     * @return true 采样，false 不采样
     */
    public static boolean isSampling(float rate) {
        // 不采样
        if (rate <= 0.001) {
            return false;
        }

        // 完全采样
        if (rate >= 100) {
            return true;
        }

        // 使用随机数运气采样
        int base = RANDOM_RANGE;
        float targetValue = rate * base / 100;
        int nextInt;

        // ThreadLocalRandom is used from API 21 on; older devices share one Random created on
        // first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nextInt = ThreadLocalRandom.current().nextInt(base);
        } else {
            if (sRandom == null) {
                sRandom = new Random();
            }

            nextInt = sRandom.nextInt(base);
        }

        return nextInt < targetValue;
    }
}
