/*
 * create() builds the DataAdapterService as a new UploadService; initServices registers this
 * factory under DataAdapterService.class.
 */
package talvarix.internal;

public final class UploadFactory extends LazyValue<DataAdapterService> {
    public final KcServiceInitializer owner;

    public UploadFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final DataAdapterService create() {
        return new UploadService();
    }
}
