/*
 * create() returns a new CommandDispatcher; initAll registers this factory under EventReporter id
 * 6.
 */
package talvarix.internal;

public final class LogFactory extends LazyValue {
    public final KcServiceInitializer owner;

    public LogFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final Object create() {
        return new CommandDispatcher();
    }
}
