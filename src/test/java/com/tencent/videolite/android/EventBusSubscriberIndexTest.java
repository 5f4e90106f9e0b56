package com.tencent.videolite.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * EventBus registers a subscriber through the index's entry for its class: every entry must name
 * a handler that its class declares with that event type, or registering throws.
 */
public class EventBusSubscriberIndexTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyEntryResolvesToItsClassesHandlers() throws Exception {
        Field field = EventBusSubscriberIndex.class.getDeclaredField("subscriberInfos");
        field.setAccessible(true);
        Map<Class<?>, SubscriberInfo> infos = (Map<Class<?>, SubscriberInfo>) field.get(null);
        assertFalse(infos.isEmpty());
        List<String> unresolved = new ArrayList<>();
        for (SubscriberInfo info : infos.values()) {
            try {
                // Throws EventBusException for a handler its class does not declare.
                SubscriberMethod[] methods = info.getSubscriberMethods();
                assertFalse(info.getSubscriberClass().getName(), methods.length == 0);
            } catch (EventBusException e) {
                unresolved.add(String.valueOf(e.getCause()));
            }
        }
        assertEquals(new ArrayList<String>(), unresolved);
    }
}
