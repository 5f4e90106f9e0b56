/*
 * Lazy value that OrderEventPublisher registers for IPC command 536870930; create returns a new
 * KcActivationHelper.
 */
package talvarix.internal;

public final class ProviderFactoryB extends LazyValue {
    public final OrderEventPublisher publisher;

    public ProviderFactoryB(OrderEventPublisher someClass) {
        this.publisher = someClass;
    }

    @Override
    public final Object create() {
        return new KcActivationHelper();
    }
}
