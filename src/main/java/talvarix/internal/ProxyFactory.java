/*
 * create() builds the IpcClient2 as a new IpcClient; initServices registers it, then disconnects
 * the resulting client.
 */
package talvarix.internal;

public final class ProxyFactory extends LazyValue<IpcClient2> {
    public final KcServiceInitializer owner;

    public ProxyFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final IpcClient2 create() {
        return new IpcClient();
    }
}
