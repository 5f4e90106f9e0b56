/*
 * Adapts KcBaseService's static IPC call to the CommandHandler shape used by
 * ServiceRegistry.ipcCall, passing service, client id and both bundles through and returning its
 * int.
 */
package talvarix.internal;

import android.os.Bundle;

import pelmelix.common.KcBaseService;

public final class IpcCallerAdapter implements CommandHandler {
    public final IpcRegistryFactory parent;

    public IpcCallerAdapter(IpcRegistryFactory owner) {
        this.parent = owner;
    }

    @Override // talvarix.internal.CommandHandler
    public final int handle(int serviceName, int clientId, Bundle request, Bundle response) {
        return KcBaseService.ipcCallToRemoteCliencts(serviceName, clientId, request, response);
    }
}
