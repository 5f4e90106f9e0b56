// Plain stand-in for the Beacon analytics SDK: event kinds the app names.
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL, REALTIME, DT_NORMAL, DT_REALTIME
}
