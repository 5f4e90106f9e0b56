package com.tencent.odk;

import android.content.Context;

import java.util.Properties;

/**
 * Public entry of the event statistics: hands each call on to the engine
 * {@link com.tencent.odk.client.service.dispatch.StatService}.
 */
public class StatService {

    /** Starts the engine; later calls reuse the running instance. */
    public static void init(Context context) {
        com.tencent.odk.client.service.dispatch.StatService.getInstance(context);
    }

    /** Records a custom event with its key-value properties (an event without a duration). */
    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        com.tencent.odk.client.service.dispatch.StatService.getInstance(context)
                .trackCustomKVTimeIntervalEvent(context, 0, eventId, properties);
    }
}
