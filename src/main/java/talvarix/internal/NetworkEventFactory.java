/*
 * create() builds the DataStore as a new NetworkEventHandler; KcServiceInitializer.initServices
 * registers this factory under DataStore.class.
 */
package talvarix.internal;

public final class NetworkEventFactory extends LazyValue<DataStore> {
    public final KcServiceInitializer owner;

    public NetworkEventFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final DataStore create() {
        return new NetworkEventHandler();
    }
}
