/*
 * create() returns the shared SimInterfaceImpl.getInstance() as the ISimInterface; initServices
 * registers this factory under ISimInterface.class.
 */
package talvarix.internal;

import dualsim.common.ISimInterface;

public final class SimFactory extends LazyValue<ISimInterface> {
    public final KcServiceInitializer owner;

    public SimFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final ISimInterface create() {
        return SimInterfaceImpl.getInstance();
    }
}
