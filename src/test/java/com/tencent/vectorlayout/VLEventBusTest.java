/*
 * Checks that VLEventBus unregisters by the cookie that register returned. Only the registration
 * that cookie names is removed, even when the same handler is registered for other events.
 */
package com.tencent.vectorlayout;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VLEventBusTest {

    @Test
    public void unregisterStopsOnlyThatRegistration() {
        List<String> received = new ArrayList<>();
        EventHandler handler = (eventName, eventData) -> received.add(eventName);
        VLEventBus bus = new VLEventBus();
        // The same handler is registered twice; only the cookie of the "login" registration is
        // kept.
        String cookie = bus.register("login", handler);
        bus.register("logout", handler);

        bus.unregister(cookie);
        bus.postEvent("login", new JSONObject());
        bus.postEvent("logout", new JSONObject());

        // Only the "logout" post reaches the handler.
        assertEquals(Collections.singletonList("logout"), received);
    }
}
