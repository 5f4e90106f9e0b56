/*
 * create() builds the EventReporter as a ServiceRegistry whose IPC calls go through an
 * IpcCallerAdapter pointing back to this factory.
 */
package talvarix.internal;

public final class IpcRegistryFactory extends LazyValue<EventReporter> {
    public final KcServiceInitializer owner;

    public IpcRegistryFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final EventReporter create() {
        return new ServiceRegistry(new IpcCallerAdapter(this));
    }
}
