package com.tencent.videolite.android.business.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.videolite.android.gameorder.OrderSubmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older start's services on first use: a type it registers gets that start's service once, a
 * service registered before the first use keeps its place, and a type it does not register stays
 * empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ServiceRegistryTest {

    @Test
    public void firstUseInstallsTheOlderStartsServiceUnlessOneWasRegistered() {
        TaskScheduler first = ServiceRegistry.get(TaskScheduler.class);
        assertTrue(first instanceof OrderSubmitter);
        assertSame(first, ServiceRegistry.get(TaskScheduler.class));

        ActionFactory own = (type, vid, cid, extra) -> null;
        ServiceRegistry.register(ActionFactory.class, own);
        assertSame(own, ServiceRegistry.get(ActionFactory.class));

        assertNull(ServiceRegistry.get(LikeOperator.class));
    }
}
