/*
 * Passes JavaScript confirm calls and result callbacks either straight to a local IJsHandler or
 * over IPC on channel 6. SdkEnv.isDebugMode() picks the path in every method: when it is true, the
 * handler given to addHandler does the work; otherwise commands 805306373 to 805306376 go through
 * the IpcClient2 from ServiceLocator. setCallback registers a HostJsStub once, and its
 * IpcCallbackImpl forwards incoming data to the stored callback. init sends a command, unregisters
 * that stub and nulls it, so the next setCallback registers a fresh one.
 */
package talvarix.internal;

import android.os.Bundle;

import pelmelix.common.gourd.vine.IJsHandler;

public final class HostJsHandlerImpl implements JsBridge2 {
    public LazyValue<IpcCallHandler> ipcCallback;
    public IJsHandler jsHandler;
    public JsBridge2.Callback callback;

    public HostJsHandlerImpl() {
        try {
            Logger.logInfo("hostjs", "HostJsHandlerImp() called");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor so the anonymous callback and IpcCallbackImpl read the callback field when a
     * result arrives, which may be null, rather than the value seen at registration.
     */
    public static JsBridge2.Callback getCallback(HostJsHandlerImpl host) {
        return host.callback;
    }

    @Override
    public void addHandler(IJsHandler mJs) {
        jsHandler = mJs;
    }

    @Override
    public void setCallback(JsBridge2.Callback cb) {
        try {
            // Stored before the branch, so results on either path go to the callback set most
            // recently.
            callback = cb;
            if (SdkEnv.isDebugMode()) {
                // When addHandler has not run yet, nothing is wired here and a handler added later
                // gets no callback.
                if (jsHandler != null) {
                    jsHandler.setCallback(new IJsHandler.JsCallback() {
                        @Override
                        public void callback(String data) {
                            if (getCallback(HostJsHandlerImpl.this) != null) {
                                getCallback(HostJsHandlerImpl.this).onResult(data);
                            }
                        }
                    });
                }
            } else {
                IpcClient2 client = ServiceLocator.get(IpcClient2.class);
                // The stub is registered only while ipcCallback is null, so repeated setCallback
                // calls reuse it and just resend command 805306375.
                if (ipcCallback == null) {
                    ipcCallback = new HostJsStub(this);
                    client.registerCallback(6, 805306374, ipcCallback);
                }
                client.callSync(6, 805306375, new Bundle(), new Bundle());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean evaluate(String url, String msg) {
        try {
            if (!SdkEnv.isDebugMode()) {
                Logger.logInfo("hostjs", "[client] onJsConfirm call");
                IpcClient2 client = ServiceLocator.get(IpcClient2.class);
                // The url and message travel as Bundle strings, and the answer is read from the
                // reply's "ret" boolean, which Bundle reports as false when absent.
                Bundle bundleParam = new Bundle();
                bundleParam.putString("url", url);
                bundleParam.putString("message", msg);
                Bundle bundleResult = new Bundle();
                client.callSync(6, 805306373, bundleParam, bundleResult);
                Logger.logInfo("hostjs", "[client] onJsConfirm end:" + bundleResult.getBoolean("ret"));
                return bundleResult.getBoolean("ret");
            } else {
                Logger.logInfo("hostjs", "[server] onJsConfirm call");
                if (jsHandler != null) {
                    Logger.logInfo("hostjs", "[server] onJsConfirm end");
                    return jsHandler.onJsConfirm(url, msg);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when anything throws, or when the local path has no handler, so the confirm
        // returns false.
        return false;
    }

    @Override
    public void init() {
        // Has no try/catch, unlike the other methods, so an exception from the IPC client reaches
        // the caller.
        if (!SdkEnv.isDebugMode()) {
            IpcClient2 client = ServiceLocator.get(IpcClient2.class);
            client.callSync(6, 805306376, new Bundle(), new Bundle());
            client.unregisterCallback(ipcCallback);
            ipcCallback = null;
        } else if (jsHandler != null) {
            jsHandler.clearCallback();
        }
    }
}
