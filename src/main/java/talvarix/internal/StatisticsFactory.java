/*
 * create() returns a new CommandDispatcher; initAll registers this factory under EventReporter id
 * 3.
 */
package talvarix.internal;

public final class StatisticsFactory extends LazyValue {
    public final KcServiceInitializer owner;

    public StatisticsFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final Object create() {
        return new CommandDispatcher();
    }
}
