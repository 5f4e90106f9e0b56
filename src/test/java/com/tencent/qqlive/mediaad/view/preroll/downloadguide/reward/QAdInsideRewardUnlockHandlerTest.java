/*
 * Checks that an unlock attempted with no reward provider registered still reaches the provider on
 * a later try. The handler is given an item carrying reward penetrate info, and doUnlockCoins is
 * called once before and once after a proxy provider is registered.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide.reward;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdRewardGuideInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import ads.provider.AdProviderRegistry;
import ads.provider.TencentRewardAdapter;

@RunWith(RobolectricTestRunner.class)
public class QAdInsideRewardUnlockHandlerTest {

    @Test
    public void tapAfterRewardModuleIsMissingSendsTheUnlockOnRetry() {
        AdInsideVideoItem item = new AdInsideVideoItem();
        item.linkInfo = new AdLinkInfo();
        item.linkInfo.rewardGuideInfo = new AdRewardGuideInfo();
        item.linkInfo.rewardGuideInfo.penetrateInfo = "task_1";
        // The handler is given null and then the item, whose reward guide info holds the penetrate
        // value "task_1".
        QAdInsideRewardUnlockHandler handler = new QAdInsideRewardUnlockHandler(null);
        handler.updateAdItem(item);
        // No provider is registered yet, so this first attempt has nothing to send to.
        handler.doUnlockCoins();

        int[] gainGoldCalls = new int[1];
        TencentRewardAdapter provider = (TencentRewardAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TencentRewardAdapter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("gainGold")) {
                        gainGoldCalls[0]++;
                    }
                    // getProviderName returns the name that the finally block later removes from
                    // the registry's providers, so later tests do not see this proxy.
                    return method.getName().equals("getProviderName") ? "reward_provider_name" : null;
                });
        AdProviderRegistry.getInstance().registerProvider(provider);
        try {
            handler.doUnlockCoins();
        } finally {
            AdProviderRegistry.providers.remove("reward_provider_name");
        }
        // The retry calls gainGold exactly once.
        assertEquals(1, gainGoldCalls[0]);
    }
}
