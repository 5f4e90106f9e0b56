/*
 * create() builds the SharkNetworkApi as a new LocalSharkClient; initAll chooses it when no outer
 * shark interface exists.
 */
package talvarix.internal;

public final class LocalSharkFactory extends LazyValue<SharkNetworkApi> {
    public final KcServiceInitializer owner;

    public LocalSharkFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final SharkNetworkApi create() {
        return new LocalSharkClient();
    }
}
