package com.tencent.mtt.abtestsdk;

/**
 * Plain stand-in for the A/B test SDK's entry (a server-side service): a local config value set in
 * debug mode goes nowhere, as the stand-in fetches and keeps no experiments (ABTestConfig answers
 * its callers' fallbacks).
 */
public class ABTestSdk {

    public static void setConfig(String key, String value) {
    }
}
