/*
 * Lazy value that OrderEventPublisher registers for IPC command 536870931; create returns a new
 * KcActivationHelper.
 */
package talvarix.internal;

public final class ProviderFactoryC extends LazyValue {
    public final OrderEventPublisher publisher;

    public ProviderFactoryC(OrderEventPublisher someClass) {
        this.publisher = someClass;
    }

    @Override
    public final Object create() {
        return new KcActivationHelper();
    }
}
