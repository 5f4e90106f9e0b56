package com.tencent.qqlive.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A dual-stack check sends one request over IPv4 and one over IPv6; the decider says which of the
 * two answers is delivered and which address later requests use.
 */
@RunWith(RobolectricTestRunner.class)
public class DualStackIPDeciderTest {

    @Test
    public void checkAfterAFailedCheckWaitsForBothFamilies() {
        DualStackIPDecider decider = DualStackIPDecider.getInstance();
        decider.reset();
        decider.startCheck();
        decider.onIPConnectFinish(DualStackIPDecider.IP_TYPE_V4, "192.0.2.1", false);
        assertTrue(decider.onIPConnectFinish(DualStackIPDecider.IP_TYPE_V6, "2001:db8::1", false));

        // the next check: IPv4 fails, IPv6 answers; only the IPv6 answer is delivered
        decider.startCheck();
        assertFalse(decider.onIPConnectFinish(DualStackIPDecider.IP_TYPE_V4, "192.0.2.1", false));
        assertTrue(decider.onIPConnectFinish(DualStackIPDecider.IP_TYPE_V6, "2001:db8::1", true));
        assertEquals("2001:db8::1", decider.getDecidedIp());
        decider.reset();
    }
}
