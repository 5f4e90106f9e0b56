/*
 * create() builds the ILogPrint service as a new TrafficStatsService;
 * KcServiceInitializer.initServices registers this factory under ILogPrint.class.
 */
package talvarix.internal;

import dualsim.common.ILogPrint;

public final class TrafficStatsFactory extends LazyValue<ILogPrint> {
    public final KcServiceInitializer owner;

    public TrafficStatsFactory(KcServiceInitializer owner) {
        this.owner = owner;
    }

    @Override // talvarix.internal.LazyValue
    public final ILogPrint create() {
        return new TrafficStatsService();
    }
}
