package talvarix.internal;

/**
 * Supplies the ConfigService as a new LocalSession.
 */
public final class LocalSessionFactory extends LazyValue<ConfigService> {
    public final KcServiceInitializer owner;

    public LocalSessionFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final ConfigService create() {
        return new LocalSession();
    }
}
