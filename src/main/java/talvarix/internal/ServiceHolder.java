/*
 * Keeps at most one main and one proxy SharkChannel in static fields and builds each on first
 * request through createService. Every method synchronizes on the class, so creation and lookups
 * for both slots are serialized. getCurrentService prefers the main channel and falls back to the
 * proxy, which is null if neither has been created.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Handler;

public final class ServiceHolder {
    /**
     * These flags stop createService from rebuilding a slot; each one is set right after its
     * matching service field.
     */
    public static boolean mainReady;
    public static SharkChannel mainService;
    public static boolean proxyReady;
    public static SharkChannel proxyService;

    public static synchronized SharkChannel getCurrentService() {
        SharkChannel ch;
        if (mainService != null) {
            ch = getMainService();
        } else {
            ch = getProxyService();
        }
        return ch;
    }

    public static synchronized SharkChannel getOrCreateService(RequestCallback callback, boolean isMainService) {
        // Look up the requested channel (create first if absent), then re-read the holder
        // to return the now-live instance.
        SharkChannel svc = isMainService ? getMainService() : getProxyService();
        if (svc == null) {
            createService(callback, isMainService);
            svc = isMainService ? getMainService() : getProxyService();
        }
        return svc;
    }

    public static synchronized SharkChannel getProxyService() {
        return proxyService;
    }

    /**
     * Builds the channel from AppHolder.appContext, so that context must be set before the first
     * call. The service name is the package name plus "_TalvaRix", and the instance label is
     * "Main" or "Proxy".
     */
    public static synchronized void createService(RequestCallback callback, boolean isMainService) {
        // Early-out if the requested slot is already initialized.
        if (isMainService && mainReady) {
            return;
        }
        if (!isMainService && proxyReady) {
            return;
        }

        // proxyMode is always the inverse of isMainService.
        boolean inviteOrProxyPath = !isMainService ? true : false;

        Context ctx = AppHolder.appContext;

        String sdkName = ctx.getPackageName() + "_TalvaRix";

        String serviceLabel = isMainService ? "Main" : "Proxy";

        ServiceConfig config = new ServiceConfig();

        CustomSharkOutlet sharkOutlet = new CustomSharkOutlet(sdkName, config);
        ModuleFactory moduleFactory = new ModuleFactory();
        CryptoAdapter cryptoAdapter = new CryptoAdapter();

        ServiceBuilder.ServiceOptions opts = ServiceBuilder.newOptions(ctx);
        opts.debug = Logger.isDebugLogging();
        opts.channel = 0;
        opts.serviceName = sdkName;
        opts.instanceName = serviceLabel;
        opts.environment = sharkOutlet;
        opts.socketConfig = moduleFactory;
        // isMainService feeds isMain, mainProcess and, inverted, proxyMode; the caller's callback
        // goes into the options as well.
        opts.isMain = isMainService;
        opts.mainProcess = isMainService;
        opts.proxyMode = inviteOrProxyPath;
        opts.callback = callback;
        opts.cryptoAdapter = cryptoAdapter;
        opts.suspended = false;
        opts.level = 1;

        // The AppHolder returned by build() is what gets stored below as this slot's SharkChannel.
        AppHolder appHolder = opts.build();
        SharkManager sharkManager = appHolder.sharkManager;

        // Kick the request dispatcher with handler message 1.
        RequestDispatcher requestDispatcher = sharkManager.requestDispatcher;
        Handler dispatcherHandler = requestDispatcher.handler;
        dispatcherHandler.sendEmptyMessage(1);

        // The dispatcher is started only for the main slot, and only when the built manager's
        // config also marks it main.
        if (isMainService && sharkManager.config.isMain) {
            requestDispatcher.start();
        }

        if (isMainService) {
            mainService = appHolder;
            // mainReady is set before the OpenId registration, so a throw there still leaves the
            // service recorded and ready.
            mainReady = true;
            // Failures while scheduling the follow-up task must not abort service creation.
            try {
                OpenIdService openIdService = ServiceLocator.get(OpenIdService.class);
                // When OpenIdService runs this runnable, it calls flushIfEnabled on this service's
                // manager.
                openIdService.addCallback(new Runnable() {
                    @Override
                    public void run() {
                        appHolder.sharkManager.flushIfEnabled();
                    }
                });
            } catch (Throwable rawThrowable) {
                Logger.noop();
            }
        } else {
            proxyService = appHolder;
            proxyReady = true;
        }
    }

    public static synchronized SharkChannel getMainService() {
        return mainService;
    }
}
