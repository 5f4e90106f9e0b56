package com.tencent.mtt.abtestsdk;

/**
 * Plain stand-in for the A/B test SDK's experiment values (a server-side service): no experiment is
 * fetched, so every key answers the fallback its caller hands in.
 */
public class ABTestConfig {

    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }
}
