/*
 * create() builds the Callback2 service as a new ReportUploader2;
 * KcServiceInitializer.initServices registers this factory under Callback2.class.
 */
package talvarix.internal;

public final class ConfigFactory extends LazyValue<Callback2> {
    public final KcServiceInitializer owner;

    public ConfigFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final Callback2 create() {
        return new ReportUploader2();
    }
}
