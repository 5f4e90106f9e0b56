/*
 * Handles IPC call type 1 by passing the parameter bundle to the current process's service and
 * returning 0; every other call type returns 5.
 */
package talvarix.internal;

import android.os.Bundle;

public final class BundleCommandHandler implements IpcCallHandler {
    @Override
    public final int handleCall(int callType, Bundle callParams, Bundle ret) {
        switch (callType) {
            case 1:
                ServiceHolder.getOrCreateService(ProcessInfo.currentProcess(), false)
                        .handleBundle(callParams);
                return 0;
            default:
                break;
        }
        return 5;
    }
}
