/*
 * Registers the SDK's services in the ServiceLocator in two phases. initServices installs the core
 * factories and prepares the IPC client; initAll runs it first, then adds the event reporter, the
 * resource service, the network API and the reporter's numbered handler factories. Each phase
 * locks the instance and skips itself once its AtomicBoolean is set at its end. Whether an outer
 * shark interface is present selects local or outer implementations in both phases.
 */
package talvarix.internal;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.ISimInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import pelmelix.common.TalvaRixManager;

public class KcServiceInitializer {
    /**
     * Double-checked singleton: volatile makes the fully built instance visible to threads that
     * skip the lock.
     */
    public static volatile KcServiceInitializer instance;
    public AtomicBoolean baseRegistered = new AtomicBoolean(false);
    public AtomicBoolean servicesRegistered = new AtomicBoolean(false);

    public static KcServiceInitializer getInstance() {
        if (instance == null) {
            synchronized (KcServiceInitializer.class) {
                if (instance == null) {
                    instance = new KcServiceInitializer();
                }
            }
        }
        return instance;
    }

    public final void initAll() {
        synchronized (this) {
            // initServices runs first because the DataStore lookup below needs the factory it
            // registers.
            initServices();
            if (!this.baseRegistered.get()) {
                ServiceLocator.register(EventReporter.class, new IpcRegistryFactory(this));
                ServiceLocator.register(ResourceService.class, new ResourceFactory(this));
                // Without an outer interface the local client is used and id 1 gets a
                // BundleCommandHandler factory; otherwise the outer adapter is used and id 1 is
                // left unset.
                if (TalvaRixManager.getInstance().getOuterSharkInterface() == null) {
                    ServiceLocator.register(SharkNetworkApi.class, new LocalSharkFactory(this));
                    ServiceLocator.get(EventReporter.class).registerFactory(1, new RetryFactory(this));
                } else {
                    ServiceLocator.register(SharkNetworkApi.class, new OuterSharkFactory(this));
                }
                ServiceLocator.get(EventReporter.class).registerFactory(7, new ReportingFactory(this));
                ServiceLocator.get(EventReporter.class).registerFactory(3, new StatisticsFactory(this));
                // Resolving ResourceService goes through ResourceFactory and calls init on the
                // shared ResourceManager.
                ServiceLocator.get(ResourceService.class).init();
                ServiceLocator.get(EventReporter.class).registerFactory(6, new LogFactory(this));
                OrderEventPublisher.getInstance().registerListeners(true);
                // Stores SdkEnv.hasPermission() as a string under named key 410017.
                ServiceLocator.get(DataStore.class).putNamed(410017, String.valueOf(SdkEnv.hasPermission()));
                // Set only after every step above has returned, so an exception leaves it false
                // and the next call repeats the whole phase.
                this.baseRegistered.set(true);
            }
        }
    }

    public final void initServices() {
        synchronized (this) {
            if (!this.servicesRegistered.get()) {
                ServiceLocator.register(TaskDispatcher.class, new DeviceInfoFactory(this));
                // ConfigService must be registered before SharkServiceFactory creates its
                // store from it.
                ServiceLocator.register(ConfigService.class, new LocalSessionFactory(this));
                ServiceLocator.register(KeyValueStore.class, new SharkServiceFactory(this));
                ServiceLocator.register(ILogPrint.class, new TrafficStatsFactory(this));
                ServiceLocator.register(DataStore.class, new NetworkEventFactory(this));
                ServiceLocator.register(Callback2.class, new ConfigFactory(this));
                ServiceLocator.register(OpenIdService.class, new DataCollectorFactory(this));
                ServiceLocator.register(IpcClient2.class, new ProxyFactory(this));
                // Local CoreAdapter when no outer interface exists, otherwise a SharkClient around
                // that interface.
                ServiceLocator.register(IpcChannel.class, TalvaRixManager.getInstance().getOuterSharkInterface() == null ? new DefaultSharkFactory(this) : new OuterSharkProxyFactory(this));
                ServiceLocator.register(IKingCardInterface.class, new JalmeRexFactory(this));
                ServiceLocator.register(ISimInterface.class, new SimFactory(this));
                OrderEventPublisher.getInstance().registerListeners(false);
                ServiceLocator.register(DataAdapterService.class, new UploadFactory(this));
                ServiceLocator.register(JsBridge2.class, new ParserFactory(this));
                ServiceLocator.get(IpcChannel.class).stop();
                IpcClient2 ipcClient2 = ServiceLocator.get(IpcClient2.class);
                ipcClient2.disconnect();
                if (TalvaRixManager.getInstance().getOuterSharkInterface() == null) {
                    // Only in local mode does the client get a handler for (1, 1), a
                    // BundleCommandHandler produced by this anonymous LazyValue.
                    ipcClient2.registerCallback(1, 1, new LazyValue<IpcCallHandler>() {
                        @Override // talvarix.internal.LazyValue
                        public final IpcCallHandler create() {
                            return new BundleCommandHandler();
                        }
                    });
                }
                this.servicesRegistered.set(true);
            }
        }
    }
}
