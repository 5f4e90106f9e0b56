package jalmerex.sdk.internal;

import talvarix.internal.ConfigKeys;
import talvarix.internal.ConfigService;
import talvarix.internal.KeyValueStore;
import talvarix.internal.ServiceLocator;

/**
 * The card front's settings, read from the SDK's cloud default config each call, and the last card
 * that was checked.
 */
public class ConfigManager {
    /**
     * Whether the hotspot's NSD service is offered; off unless the cloud config turns it on.
     */
    static final String KEY_TETHERING = "nsd_server_enabled";
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public KeyValueStore getPreferences() {
        return ServiceLocator.get(ConfigService.class).getDefaultConfig();
    }

    public boolean isTetheringEnabled() {
        return getPreferences().getBoolean(KEY_TETHERING, false);
    }

    /**
     * Seconds between two ES key requests for one number (default one hour).
     */
    public long getEsRefreshInterval() {
        return getPreferences().getLong(ConfigKeys.keyCacheInterval, 3600L);
    }

    /**
     * Seconds between two JF key requests for one number; the same setting as the ES key's.
     */
    public long getJfRefreshInterval() {
        return getEsRefreshInterval();
    }

    public CardInfo getCardInfo() {
        return StateStore.getInstance().getLastState();
    }
}
