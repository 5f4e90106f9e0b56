package com.tencent.mtt.abtestsdk;

/**
 * Plain stand-in for the A/B test SDK's switch lookup (a server-side service): no experiment is
 * fetched, so every switch answers the fallback its caller hands in.
 */
public class ABTestApi {

    public static int getSwitchValue(String key, int defaultValue) {
        return defaultValue;
    }
}
