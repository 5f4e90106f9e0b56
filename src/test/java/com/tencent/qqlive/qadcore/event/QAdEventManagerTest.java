/*
 * Checks that QAdEventManager, used through IEventHandler, hands an event's type and object to a
 * registered IQAdEvent listener and stops delivering once the listener is unregistered. The
 * listener appends both arguments, in order, to one list.
 */
package com.tencent.qqlive.qadcore.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tencent.qqlive.qadcore.data.AdPlayerData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class QAdEventManagerTest {

    @Test
    public void sendEventReachesRegisteredListenersUntilUnregistered() {
        IEventHandler handler = new QAdEventManager();
        List<Object> received = new ArrayList<>();
        IQAdEvent listener = (eventType, eventObject) -> {
            received.add(eventType);
            received.add(eventObject);
        };
        handler.register(listener);
        AdPlayerData playerData = new AdPlayerData.AdPlayerDataBuilder().setCurrentTime(1500).build();

        handler.sendEvent(QAdEventConfig.EventType.AD_PLAYER_STATUS_UPDATE, playerData);
        handler.unRegister(listener);
        // This event is sent after unRegister; the size check of 2 below proves it was not
        // delivered.
        handler.sendEvent(QAdEventConfig.EventType.AD_PLAYER_STATUS_START, null);

        assertEquals(2, received.size());
        assertEquals(QAdEventConfig.EventType.AD_PLAYER_STATUS_UPDATE, received.get(0));
        // The event object must be the same instance that was sent, not a copy.
        assertSame(playerData, received.get(1));
    }
}
