/*
 * create() returns the shared ResourceManager.getInstance() as the ResourceService, on which
 * initAll then calls init.
 */
package talvarix.internal;

public final class ResourceFactory extends LazyValue<ResourceService> {
    public final KcServiceInitializer owner;

    public ResourceFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final ResourceService create() {
        return ResourceManager.getInstance();
    }
}
