package pelmelix.common.gourd;

import java.util.HashMap;
import java.util.Map;

import pelmelix.common.gourd.vine.IConchManager;
import pelmelix.common.gourd.vine.ISharkQueue;
import pelmelix.common.gourd.vine.IThreadPool;
import talvarix.internal.ConchManagerImpl;
import talvarix.internal.SharkQueueImpl;
import talvarix.internal.ThreadPoolAdapter;

/**
 * The environment the SDK hands to its gourd modules: one instance of each host service, made on
 * first request.
 */
public final class GourdEnv {
    private static final GourdEnv INSTANCE = new GourdEnv();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static GourdEnv getInstance() {
        return INSTANCE;
    }

    /**
     * The gourd API version this host serves: the value the SDK's version report sends beside its
     * own version (UpdateChecker, key 10).
     */
    public static final int HOST_VERSION = 223;

    /** Whether a gourd module built for API version sVersion runs on this host. */
    public static boolean isSupport(int sVersion) {
        return sVersion > 0 && sVersion <= HOST_VERSION;
    }

    /** The host's implementation of the service type, or null for a type the host does not serve. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = create(type);
            if (service != null) {
                services.put(type, service);
            }
        }
        return (T) service;
    }

    private static Object create(Class<?> type) {
        if (type == IThreadPool.class) {
            return ThreadPoolAdapter.getInstance();
        }
        if (type == IConchManager.class) {
            return new ConchManagerImpl();
        }
        if (type == ISharkQueue.class) {
            return new SharkQueueImpl();
        }
        return null;
    }
}
