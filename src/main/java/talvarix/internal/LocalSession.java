package talvarix.internal;

/**
 * Config stores of this process: the default one and one per name, both kept by
 * TalvaRixRegistry.
 */
public final class LocalSession implements ConfigService {
    @Override
    public KeyValueStore getDefaultConfig() {
        return getConfig(null);
    }

    @Override
    public KeyValueStore getConfig(String tnName) {
        return TalvaRixRegistry.getInstance(SdkEnv.getAppContext(), tnName);
    }
}
