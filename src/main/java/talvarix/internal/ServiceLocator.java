/*
 * A static registry mapping a service class to a LazyValue that produces it; get resolves the
 * value at lookup time and returns null for any class never registered.
 */
package talvarix.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    public static volatile ServiceLocator instance;

    /**
     * Static and concurrent, so all threads share one map; register replaces any earlier entry for
     * the same class.
     */
    public static final Map<Class<?>, LazyValue<?>> services = new ConcurrentHashMap<Class<?>, LazyValue<?>>();

    public static <T> T get(Class<T> service) {
        T t = null;
        LazyValue<?> lazyValue = services.get(service);
        if (lazyValue != null) {
            t = (T) lazyValue.get();
        }
        return t;
    }
    public static ServiceLocator getInstance() {
        if (instance == null) {
            // Double-checked locking; the volatile field makes the published instance visible to
            // other threads.
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }
    public static <T> void register(Class<T> service, LazyValue<T> value) {
        services.put(service, value);
    }
}
