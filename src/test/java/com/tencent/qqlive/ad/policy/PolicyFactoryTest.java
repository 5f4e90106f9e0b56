/*
 * Checks two policies from PolicyFactory against a page whose play mode is 4: policy 6 returns a
 * result with error code 116, and policy 14 returns null.
 */
package com.tencent.qqlive.ad.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;

import org.junit.Test;

public class PolicyFactoryTest {

    @Test
    public void playModePolicyBlocksClosedModeWhileNoAdPolicyPasses() {
        AdExposureInfo info = new AdExposureInfo();
        info.pageInfo = new AdPageInfo();
        info.pageInfo.adPlayMode = 4;

        assertEquals(116, PolicyFactory.createPolicy(6).loadAd(null, info).getErrorCode());
        assertNull(PolicyFactory.createPolicy(14).loadAd(null, info));
    }
}
