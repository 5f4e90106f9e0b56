/*
 * Lazily builds the IpcCallbackImpl that delivers IPC results, holding the HostJsHandlerImpl whose
 * callback it reads.
 */
package talvarix.internal;

public final class HostJsStub extends LazyValue {
    public final HostJsHandlerImpl host;

    public HostJsStub(HostJsHandlerImpl host) {
        this.host = host;
    }

    @Override
    public IpcCallHandler create() {
        IpcCallbackImpl ipcCallback = new IpcCallbackImpl(this);
        return ipcCallback;
    }
}
