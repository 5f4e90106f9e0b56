/*
 * create() builds the OpenIdService as a new CallbackManager; KcServiceInitializer.initServices
 * registers this factory under OpenIdService.class.
 */
package talvarix.internal;

public final class DataCollectorFactory extends LazyValue<OpenIdService> {
    public final KcServiceInitializer owner;

    public DataCollectorFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final OpenIdService create() {
        return new CallbackManager();
    }
}
