package talvarix.internal;

/**
 * Small key-value store over shared preferences.
 */
public interface SpWrapper {
    int getInt(String key);

    String getString(String key, String fallback);

    boolean putInt(String key, int value);

    boolean putString(String key, String value);
}
