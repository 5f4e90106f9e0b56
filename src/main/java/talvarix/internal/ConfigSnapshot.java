package talvarix.internal;

import java.util.Map;

/**
 * A snapshot of SDK configuration.
 */
public final class ConfigSnapshot {

    /** Configuration entries by key */
    public final Map<String, Entry> entries;

    public final int version;

    /**
     * state is the only mutable field; the others are fixed at construction.
     */
    public int state;

    public final int startTime;

    public final int endTime;

    /**
     * Construct a config snapshot
     */
    public ConfigSnapshot(int version, int state, int startTime, int endTime, Map<String, Entry> entries) {
        this.version = version;
        this.state = state;
        this.startTime = startTime;
        this.endTime = endTime;
        // The map is stored as given, not copied, so later changes by the caller show through.
        this.entries = entries;
    }

    /**
     * A configuration entry containing a code and value.
     */
    public static final class Entry {

        /** Config item code */
        public final int code;

        /** Config value */
        public final String value;

        /**
         * Construct an entry
         */
        public Entry(int code, String value) {
            this.code = code;
            this.value = value;
        }
    }
}
