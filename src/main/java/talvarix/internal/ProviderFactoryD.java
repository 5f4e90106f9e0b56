/*
 * Lazy value that OrderEventPublisher registers as an EventReporter factory for type 3; create
 * returns a new CommandDispatcher.
 */
package talvarix.internal;

public final class ProviderFactoryD extends LazyValue {
    public final OrderEventPublisher publisher;

    public ProviderFactoryD(OrderEventPublisher someClass) {
        this.publisher = someClass;
    }

    @Override
    public final Object create() {
        return new CommandDispatcher();
    }
}
