/*
 * Declares a key-value store contract: typed getters with and without defaults, typed setters that
 * return a boolean, key presence checks, removal, clearing, a commit step and a map view of all
 * entries. The shown code leaves storage and commit behaviour to implementations.
 */
package talvarix.internal;

import java.util.Map;

public interface KeyValueStore {
    void clear();

    void commit();

    boolean contains2(String key);

    Map<String, ?> getAll();

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    float getFloatValue(String key);

    int getInt(String key, int defaultValue);

    int getIntValue(String key);

    long getLong(String key, long defaultValue);

    long getLongValue(String key);

    String getString(String key);

    String getStringWithDefault(String key, String defaultValue);

    boolean hasKey(String key);

    boolean isEmpty();

    boolean putBoolean(String key, boolean value);

    boolean putFloat(String key, float value);

    boolean putInt(String key, int value);

    boolean putLong(String key, long value);

    boolean putString(String key, String value);

    boolean remove(String key);
}
