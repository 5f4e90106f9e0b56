/*
 * create() reads the default config from the ConfigService in the ServiceLocator, so ConfigService
 * must be registered before this factory resolves.
 */
package talvarix.internal;

public final class SharkServiceFactory extends LazyValue<KeyValueStore> {
    public final KcServiceInitializer owner;

    public SharkServiceFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final KeyValueStore create() {
        return ServiceLocator.get(ConfigService.class).getDefaultConfig();
    }
}
