// plain stand-in for the canvas ad engine's event message: an id, a payload and named extras
package com.tencent.qqlive.qadcore.canvasad.legonative.event;

import java.util.HashMap;
import java.util.Map;

public class EventMessage {
    private final int id;
    private final Object message;
    private final Map<String, Object> otherMessages = new HashMap<>();

    private EventMessage(int id, Object message) {
        this.id = id;
        this.message = message;
    }

    public static EventMessage makeEvent(int id, Object message) {
        return new EventMessage(id, message);
    }

    public int getId() {
        return id;
    }

    public Object getMessage() {
        return message;
    }

    public Object getOtherMessage(String key) {
        return otherMessages.get(key);
    }
}
