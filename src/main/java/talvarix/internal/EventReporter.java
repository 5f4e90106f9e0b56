package talvarix.internal;

import android.os.Bundle;

/**
 * Registry of IPC handlers by service id; ipcCall passes a call on to the remote clients.
 */
public interface EventReporter {
    IpcCallHandler getService(int serviceId);

    void ipcCall(int serviceId, int cmd, Bundle input, Bundle output);

    void registerFactory(int serviceId, LazyValue<IpcCallHandler> factory);
}
