/*
 * create() returns a new CommandDispatcher; initAll registers this factory under EventReporter id
 * 7.
 */
package talvarix.internal;

public final class ReportingFactory extends LazyValue {
    public final KcServiceInitializer owner;

    public ReportingFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final Object create() {
        return new CommandDispatcher();
    }
}
