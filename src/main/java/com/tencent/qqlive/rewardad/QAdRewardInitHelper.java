/*
 * Registers a RewardModuleProvider with the shared AdProviderRegistry when init() is called.
 */
package com.tencent.qqlive.rewardad;

import ads.provider.AdProviderRegistry;

public class QAdRewardInitHelper {

    public static void init() {
        AdProviderRegistry.getInstance().registerProvider(new RewardModuleProvider());
    }
}
