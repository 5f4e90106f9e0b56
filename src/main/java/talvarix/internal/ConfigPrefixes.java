package talvarix.internal;

/**
 * Prefixes of the SDK's own setting keys. The tree holds no value for them; they only need to be
 * distinct and stable, so each prefix is its own name.
 */
public final class ConfigPrefixes {
    public static final class Prefix {
        public static final String gds_ = "gds_";
    }
}
