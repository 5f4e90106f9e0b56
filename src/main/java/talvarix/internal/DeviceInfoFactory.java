/*
 * create() hands back the shared ThreadPoolManager.getInstance() as the TaskDispatcher instead of
 * building a new object.
 */
package talvarix.internal;

public final class DeviceInfoFactory extends LazyValue<TaskDispatcher> {
    public final KcServiceInitializer owner;

    public DeviceInfoFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final TaskDispatcher create() {
        return ThreadPoolManager.getInstance();
    }
}
