/*
 * Maps integer ids to factory objects whose get() yields an IpcCallHandler, and routes ipcCall
 * through an injected CommandHandler. Id 2 is set in the constructor; KcServiceInitializer.initAll
 * adds ids 3, 6 and 7, and id 1 in local mode. Lookup and registration both lock the map, so a
 * lookup never runs during a registration.
 */
package talvarix.internal;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry implements EventReporter {
    /**
     * Keyed by handler id; a second registration under the same id replaces the first.
     */
    public Map<Integer, LazyValue<IpcCallHandler>> factories = new ConcurrentHashMap();
    public CommandHandler ipcCaller = null;

    public ServiceRegistry(CommandHandler commandHandler) {
        this.ipcCaller = commandHandler;
        // Id 2 is present in every instance; a later registerFactory(2, ...) overwrites it.
        registerFactory(2, new LazyValue<IpcCallHandler>() {
            @Override // talvarix.internal.LazyValue
            public final IpcCallHandler create() {
                return new SpBundleHandler();
            }
        });
    }

    @Override // talvarix.internal.EventReporter
    public final IpcCallHandler getService(int i2) {
        synchronized (this.factories) {
            LazyValue<IpcCallHandler> lazyValue = this.factories.get(Integer.valueOf(i2));
            // An unregistered id yields null instead of an exception.
            if (lazyValue == null) {
                return null;
            }
            return lazyValue.get();
        }
    }

    @Override // talvarix.internal.EventReporter
    public final void ipcCall(int i2, int i3, Bundle bundle, Bundle bundle2) {
        // With no CommandHandler the call is dropped, and the response bundle is left as the
        // caller passed it.
        if (this.ipcCaller == null) {
            return;
        }
        this.ipcCaller.handle(i2, i3, bundle, bundle2);
    }

    @Override // talvarix.internal.EventReporter
    public final void registerFactory(int i2, LazyValue<IpcCallHandler> lazyValue) {
        synchronized (this.factories) {
            this.factories.put(Integer.valueOf(i2), lazyValue);
        }
    }
}
