package talvarix.internal;

/**
 * Supplies the CloudConfigLoader as a new LocalSession.
 */
public final class LocalSessionFactory extends LazyValue<CloudConfigLoader> {
    public final KcServiceInitializer owner;

    public LocalSessionFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final CloudConfigLoader create() {
        return new LocalSession();
    }
}
