package talvarix.internal;

import android.os.Bundle;

import dualsim.common.OrderCheckResult;

/**
 * The client side of the card-state broadcasts that the service process sends over IPC
 * ({@link OrderEventPublisher#notifyChange}, {@link OrderEventPublisher#notifyNetworkChange}):
 * the "state" result is handed to this process's listeners, without broadcasting it again.
 */
public final class KcActivationHelper implements IpcCallHandler {
    static final int CMD_STATE_CHANGED = 536870929;
    static final int CMD_NETWORK_CHANGED = 536870930;

    @Override
    public int handleCall(int cmd, Bundle inBundle, Bundle outBundle) {
        if (inBundle == null) {
            return -1;
        }
        inBundle.setClassLoader(OrderCheckResult.class.getClassLoader());
        OrderCheckResult state = inBundle.getParcelable("state");
        if (state == null) {
            return -1;
        }
        if (cmd == CMD_STATE_CHANGED) {
            OrderEventPublisher.getInstance().notifyChange(state, false);
            return 0;
        }
        if (cmd == CMD_NETWORK_CHANGED) {
            OrderEventPublisher.getInstance().notifyNetworkChange(state, false);
            return 0;
        }
        return -1;
    }
}
