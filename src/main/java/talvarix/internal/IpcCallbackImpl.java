/*
 * Receives IPC calls for HostJsHandlerImpl and passes the params' "data" string to the host's
 * current callback, doing nothing when none is set. It returns 0 on every call and ignores its int
 * argument.
 */
package talvarix.internal;

import android.os.Bundle;

public final class IpcCallbackImpl implements IpcCallHandler {
    public final HostJsStub stub;

    public IpcCallbackImpl(HostJsStub stub) {
        this.stub = stub;
    }

    @Override
    public int handleCall(int result, Bundle params, Bundle reply) {
        Logger.logInfo("hostjs", "[client] ipcCallSyncImpl");
        if (HostJsHandlerImpl.getCallback(stub.host) != null) {
            String data = params.getString("data");
            Logger.logInfo("hostjs", "[client] data:" + data);
            HostJsHandlerImpl.getCallback(stub.host).onResult(data);
        }
        return 0;
    }
}
