/*
 * IPC client contract: synchronous calls addressed by channel and command that fill a reply
 * Bundle, lazy callback registration per channel and command, connection control, and an event
 * listener.
 */
package talvarix.internal;

import android.os.Bundle;

public interface IpcClient2 {
    public int callSync(int channel, int command, Bundle params, Bundle reply);

    public boolean isConnected();

    public int unregisterCallback(LazyValue<IpcCallHandler> callback);

    public void connect();

    public void disconnect();

    public int registerCallback(int channel, int command, LazyValue<IpcCallHandler> callback);

    public void setListener(IpcListener listener);

    public static interface IpcListener {
        public void onEvent();
    }
}
