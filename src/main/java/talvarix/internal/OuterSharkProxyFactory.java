/*
 * create() wraps the outer shark interface from TalvaRixManager in a SharkClient as the
 * IpcChannel; used only when that interface is non-null.
 */
package talvarix.internal;

import pelmelix.common.TalvaRixManager;

public final class OuterSharkProxyFactory extends LazyValue<IpcChannel> {
    public final KcServiceInitializer owner;

    public OuterSharkProxyFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final IpcChannel create() {
        return new SharkClient(TalvaRixManager.getInstance().getOuterSharkInterface());
    }
}
