package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.ISimInterface;
import dualsim.common.KcConfig;
import dualsim.common.PhoneInfoBridge;
import kcsdkint.NoKingCardDevice;

/**
 * The SDK core behind TalvaRixManager: keeps the host's context, bridge, log printer and
 * settings, runs the SDK's init (SdkEnv, with its licence check) and then its services, and hands
 * out the king-card and dual-SIM interfaces: the SDK's own once its init has passed, else the
 * device's "not a carrier card" answer.
 */
public final class TalvaRixCore {

    private static final String TAG = "TalvaRixCore";

    private static volatile TalvaRixCore instance;

    private static volatile boolean logEnabled;

    private static final Bundle extraConfig = new Bundle();

    private Context context;
    private boolean hostProcess;
    private ILogPrint logPrinter;
    private KcConfig config;
    private NoKingCardDevice device;

    private TalvaRixCore() {
    }

    public static TalvaRixCore getInstance() {
        if (instance == null) {
            synchronized (TalvaRixCore.class) {
                if (instance == null) {
                    instance = new TalvaRixCore();
                }
            }
        }
        return instance;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void applyConfig(Bundle config) {
        if (config != null) {
            synchronized (extraConfig) {
                extraConfig.putAll(config);
            }
        }
    }

    /**
     * Returns false without a context or when the SDK's init (its licence check) fails. Once it
     * passes, the SDK's services are registered and the SDK's service is bound.
     */
    public synchronized boolean init(Context context, boolean isHostProcess, PhoneInfoBridge bridge) {
        if (context == null) {
            return false;
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.hostProcess = isHostProcess;
        if (bridge != null) {
            setPhoneInfoBridge(bridge);
        }
        getDevice();
        log("init, host process: " + isHostProcess);
        if (!SdkEnv.init(this.context, SdkEnv.hasPermission())) {
            log("SDK init failed");
            return false;
        }
        KcServiceInitializer.getInstance().initServices();
        return true;
    }

    public void setLogPrinter(ILogPrint printer) {
        this.logPrinter = printer;
    }

    public void setPhoneInfoBridge(PhoneInfoBridge bridge) {
        SdkEnv.setPhoneInfoBridge(bridge);
    }

    public void onPermissionStateChanged(boolean granted) {
        SdkEnv.setHasPermission(granted);
        log("permission granted: " + granted);
    }

    public void setConfig(KcConfig config) {
        this.config = config;
    }

    public synchronized void release() {
        if (device != null) {
            device.getOnChangeListeners().clear();
        }
        device = null;
        context = null;
        log("release");
    }

    public ISimInterface getSimInterface(Context context) {
        ISimInterface service = SdkEnv.initialized.get() ? ServiceLocator.get(ISimInterface.class) : null;
        return service != null ? service : getDevice();
    }

    public IKingCardInterface getJalmeRexInterface(Context context) {
        IKingCardInterface service = SdkEnv.initialized.get() ? ServiceLocator.get(IKingCardInterface.class) : null;
        return service != null ? service : getDevice();
    }

    private synchronized NoKingCardDevice getDevice() {
        if (device == null) {
            device = new NoKingCardDevice();
        }
        return device;
    }

    private void log(String msg) {
        ILogPrint printer = logPrinter;
        if (logEnabled && printer != null) {
            printer.print("[" + TAG + "] " + msg);
        }
    }
}
