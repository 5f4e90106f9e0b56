/*
 * create() returns the shared OrderEventPublisher instance as the IKingCardInterface;
 * KcServiceInitializer.initServices registers this factory.
 */
package talvarix.internal;

import dualsim.common.IKingCardInterface;

public final class JalmeRexFactory extends LazyValue<IKingCardInterface> {
    public final KcServiceInitializer owner;

    public JalmeRexFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final IKingCardInterface create() {
        return OrderEventPublisher.getInstance();
    }
}
