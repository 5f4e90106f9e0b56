package talvarix.internal;

import android.os.IBinder;

/**
 * Looks up a system service's binder by name in the platform's service manager (a hidden API,
 * reached by reflection); null when the lookup fails.
 */
public final class ServiceHelper {
    public static IBinder getService(String name) {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            return (IBinder) serviceManager.getMethod("getService", String.class).invoke(null, name);
        } catch (Throwable t) {
            return null;
        }
    }
}
