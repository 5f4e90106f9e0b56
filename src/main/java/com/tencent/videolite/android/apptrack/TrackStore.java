/*
 * Holds the latest attribution query string, and any link deferred until authorization, in static
 * fields shared across the process.
 */
package com.tencent.videolite.android.apptrack;

public class TrackStore {
    private static String trackUrl;
    private static String pendingSchema;

    public static void setTrackUrl(String url) {
        TrackStore.trackUrl = url;
    }

    /**
     * Returns empty, not null, before any reply is stored, whereas getPendingSchema can return
     * null.
     */
    public static String getTrackUrl() {
        return trackUrl == null ? "" : trackUrl;
    }

    public static void setPendingSchema(String schema) {
        pendingSchema = schema;
    }

    public static String getPendingSchema() {
        return pendingSchema;
    }

}
