/*
 * getValue answers only what loadValue has already cached; loadValue reads the "declares" section.
 */
package com.tencent.raft.raftframework.declares;

import com.tencent.raft.raftframework.appconfig.AccountStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The declares cache over the "declares" section of the app config, and the parser of
 * "$declares.KEY" references.
 */
public class DeclaresKeyUtil implements DeclaresCache {
    private static final String PREFIX = "$declares.";

    private final AccountStore appConfig;
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public DeclaresKeyUtil(AccountStore appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * "$declares.KEY" (also inside "${...}") gives KEY.
     */
    public static String extractKey(String ref) {
        // The prefix may sit anywhere in ref, and ref must not be null; text without the prefix
        // comes back unchanged.
        int start = ref.indexOf(PREFIX);
        if (start < 0) {
            return ref;
        }
        String key = ref.substring(start + PREFIX.length());
        // For "${$declares.host }" the text after the prefix is "host }", cut at '}' to "host "
        // and trimmed to "host".
        int end = key.indexOf('}');
        return (end >= 0 ? key.substring(0, end) : key).trim();
    }

    @Override
    public Object getValue(String key) {
        return key == null ? null : cache.get(key);
    }

    @Override
    public Object loadValue(String key) {
        if (appConfig == null || key == null) {
            return null;
        }
        Object value = appConfig.getSection("declares").get(key);
        // A null value is not cached, so getValue keeps answering null and each loadValue reads
        // the config again.
        if (value != null) {
            cache.put(key, value);
        }
        return value;
    }
}
