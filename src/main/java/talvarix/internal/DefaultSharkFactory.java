/*
 * create() builds the IpcChannel as a new CoreAdapter; KcServiceInitializer picks this factory
 * only when no outer shark interface is set.
 */
package talvarix.internal;

public final class DefaultSharkFactory extends LazyValue<IpcChannel> {
    public final KcServiceInitializer owner;

    public DefaultSharkFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final IpcChannel create() {
        return new CoreAdapter();
    }
}
