package talvarix.internal;

/**
 * The SDK service that loads the dual-SIM model resources once the base services stand
 * (KcServiceInitializer.initAll); ResourceManager implements it.
 */
public interface ResourceService {
    void init();
}
