/*
 * Supplies KeyValueStore configuration, either a default store or one looked up by tnName.
 */
package talvarix.internal;

public interface ConfigService {
    KeyValueStore getDefaultConfig();

    KeyValueStore getConfig(String tnName);
}
