/*
 * create() returns a new BundleCommandHandler; initAll registers this factory under EventReporter
 * id 1 only in local mode.
 */
package talvarix.internal;

public final class RetryFactory extends LazyValue<IpcCallHandler> {
    public final KcServiceInitializer owner;

    public RetryFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final IpcCallHandler create() {
        return new BundleCommandHandler();
    }
}
