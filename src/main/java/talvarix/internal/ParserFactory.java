/*
 * create() builds the JsBridge2 service as a new HostJsHandlerImpl; initServices registers this
 * factory under JsBridge2.class.
 */
package talvarix.internal;

public final class ParserFactory extends LazyValue<JsBridge2> {
    public final KcServiceInitializer owner;

    public ParserFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final JsBridge2 create() {
        return new HostJsHandlerImpl();
    }
}
