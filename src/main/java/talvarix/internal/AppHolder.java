package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * One shark instance (ServiceHolder keeps a main and a proxy one): the SharkChannel the SDK
 * calls, on its SharkManager. Also holds the application context the engine's classes read.
 */
public final class AppHolder implements SharkChannel {
    public static Context appContext;

    public final SharkManager sharkManager;
    public LogCallback listener;

    public AppHolder(ServiceBuilder.ServiceOptions options) {
        init(options.context);
        this.sharkManager = new SharkManager(options);
    }

    public static void init(Context context) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** The permission the engine's own broadcasts are sent and received under. */
    public static String getBroadcastPermission() {
        return appContext.getPackageName() + ".permission.TALVARIX_BROADCAST";
    }

    @Override
    public final void close() {
        sharkManager.requestDispatcher.close();
    }

    @Override
    public final String getSessionId() {
        return sharkManager.requestDispatcher.settings.currentKey();
    }

    /** Removes the push handler of a command and returns it. */
    @Override
    public final CodecInterface getSession(int cmd) {
        return sharkManager.getResult(cmd, 0);
    }

    /** A request another process's instance failed to send (IPC call 1): it is sent from here. */
    @Override
    public final void handleBundle(Bundle bundle) {
        sendBundle(bundle);
    }

    /** Sends the request a bundle of RequestDispatcher.toBundle holds; no callback waits for it. */
    @Override
    public final void sendBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(RequestDispatcher.KEY_CMD)) {
            return;
        }
        sharkManager.sendBytesRequest(bundle.getInt(RequestDispatcher.KEY_CMD), bundle.getByteArray(RequestDispatcher.KEY_BODY),
                bundle.getInt(RequestDispatcher.KEY_FLAGS), null, bundle.getLong(RequestDispatcher.KEY_TIMEOUT));
    }

    /** Registers a push handler on raw bodies for a command. */
    @Override
    public final void sendCallbackRequest(int cmd, int flags, AbstractCodec codec) {
        sharkManager.dispatchResult(0L, cmd, null, flags, codec, false);
    }

    /** Answers a push: its sequence id, command and body. */
    @Override
    public final void sendData(int cmd, long pushId, int flags, byte[] data) {
        sharkManager.requestDispatcher.sendPushAck(cmd, pushId, data);
    }

    @Override
    public final WeakReference<RequestTask> sendRequest(int cmd, JceStruct2 request, JceStruct2 response, int flags, ResultCallback callback) {
        return sharkManager.sendRequest(cmd, request, response, flags, callback);
    }

    @Override
    public final WeakReference<RequestTask> sendRequestWithTimeout(int cmd, JceStruct2 request, JceStruct2 response, int flags, ResultCallback callback, long timeoutMs) {
        return sharkManager.sendRequestWithTimeout(cmd, request, response, flags, callback, timeoutMs);
    }

    /** Registers the push handler for pushes whose command has no handler of its own. */
    @Override
    public final void sendResponse(JceStruct2 prototype, CodecInterface codec) {
        sharkManager.dispatchResult(0L, RequestDispatcher.ANY_CMD, prototype, 0, codec, false);
    }

    @Override
    public final WeakReference<RequestTask> sendRawRequest(int cmd, byte[] data, int flags, AbstractEventListener callback) {
        return sharkManager.sendBytesRequest(cmd, data, flags, callback, sharkManager.config.defaultTimeout);
    }

    /** Told the current guid (code 0) when one is known. */
    @Override
    public final void setListener(LogCallback listener) {
        this.listener = listener;
        String guid = getSessionId();
        if (listener != null && guid != null && guid.length() > 0) {
            listener.onLog(0, guid);
        }
    }
}
