package com.tencent.submarine.promotionevents.welfaretask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values that the welfare tasks hand on within the process, by key (as
 * {@code IBusinessData.NEW_USER_RED_ENVELOPE_MONEY}).
 */
public class DataStore {
    private static final DataStore INSTANCE = new DataStore();

    private final Map<String, Object> data = new ConcurrentHashMap<>();

    public static DataStore getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
