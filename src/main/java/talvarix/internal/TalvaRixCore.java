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
 * settings, and hands out the device's king-card and dual-SIM interfaces.
 */
public final class TalvaRixCore {

    private static final String TAG = "TalvaRixCore";

    private static volatile TalvaRixCore instance;

    private static volatile boolean logEnabled;

    private static final Bundle extraConfig = new Bundle();

    private Context context;
    private boolean hostProcess;
    private PhoneInfoBridge phoneInfoBridge;
    private ILogPrint logPrinter;
    private KcConfig config;
    private boolean permissionGranted;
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
     * Returns false only without a context.
     */
    public synchronized boolean init(Context context, boolean isHostProcess, PhoneInfoBridge bridge) {
        if (context == null) {
            return false;
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.hostProcess = isHostProcess;
        if (bridge != null) {
            this.phoneInfoBridge = bridge;
        }
        getDevice();
        log("init, host process: " + isHostProcess);
        return true;
    }

    public void setLogPrinter(ILogPrint printer) {
        this.logPrinter = printer;
    }

    public void setPhoneInfoBridge(PhoneInfoBridge bridge) {
        this.phoneInfoBridge = bridge;
    }

    public void onPermissionStateChanged(boolean granted) {
        this.permissionGranted = granted;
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
        return getDevice();
    }

    public IKingCardInterface getJalmeRexInterface(Context context) {
        return getDevice();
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
