package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * The service's network tasks: KcBaseService gives it a handler on the TaskDispatcher looper,
 * registers {@link #connectivityReceiver} for connectivity changes and {@link #pushListener} for
 * the cloud command 6047. When the network comes back, the commands of 6047 that were missed
 * while offline are pulled again; each command that arrives is acknowledged to the cloud.
 */
public final class NetworkTaskManager {
    public static final int CMD_NETWORK_TASK = 6047;

    public static volatile NetworkTaskManager instance;

    /** Set by the service; the receiver runs on it. */
    public Handler handler;

    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (NetworkConfig.isNetworkConnected()) {
                    ServiceLocator.get(SharkNetworkApi.class).pullConch(CMD_NETWORK_TASK);
                }
            } catch (Throwable e) {
                Logger.logError("NetworkTaskManager", e);
            }
        }
    };

    public final BaseHandler pushListener = new BaseHandler() {
        @Override
        public void onPush(int cmdId, long sessionId, long sentTime, Envelope envelope) {
            if (envelope == null) {
                return;
            }
            Logger.logInfo("NetworkTaskManager", "push " + cmdId + " seq " + envelope.sequence);
            // 1: received and valid, 2: an empty command (as the other command handlers report).
            boolean valid = envelope.payload != null && envelope.payload.length > 0;
            SharkResponseHandler.reportResult(sessionId, sentTime, envelope, valid ? 1 : 2);
        }

        @Override
        public void onPushLegacy(int cmdId, long sessionId, long sentTime, Envelope envelope) {
        }
    };

    public static NetworkTaskManager getInstance() {
        if (instance == null) {
            synchronized (NetworkTaskManager.class) {
                if (instance == null) {
                    instance = new NetworkTaskManager();
                }
            }
        }
        return instance;
    }
}
