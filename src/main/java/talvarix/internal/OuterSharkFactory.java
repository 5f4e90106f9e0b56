/*
 * create() wraps the outer shark interface from TalvaRixManager in a ConchPushAdapter2; initAll
 * chooses this factory only when that interface is non-null.
 */
package talvarix.internal;

import pelmelix.common.TalvaRixManager;

public final class OuterSharkFactory extends LazyValue<SharkNetworkApi> {
    public final KcServiceInitializer owner;

    public OuterSharkFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final SharkNetworkApi create() {
        return new ConchPushAdapter2(TalvaRixManager.getInstance().getOuterSharkInterface());
    }
}
