package talvarix.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The push side of a shark network: handlers registered by command id, and the pushes that
 * arrive for a command handed to each of its handlers. Pulling and reporting are the network's
 * own.
 */
public abstract class PushSessionBase implements SharkNetworkApi {
    private final Map<Integer, List<BaseHandler>> handlers = new HashMap<>();

    public void addPushListener(int cmdId, BaseHandler handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlers) {
            List<BaseHandler> list = handlers.get(cmdId);
            if (list == null) {
                list = new ArrayList<>();
                handlers.put(cmdId, list);
            }
            if (!list.contains(handler)) {
                list.add(handler);
            }
        }
    }

    @Override
    public void removePushListener(int cmdId, BaseHandler handler) {
        synchronized (handlers) {
            List<BaseHandler> list = handlers.get(cmdId);
            if (list != null) {
                list.remove(handler);
                if (list.isEmpty()) {
                    handlers.remove(cmdId);
                }
            }
        }
    }

    @Override
    public void registerPushListener(List<Integer> cmdIds, BaseHandler handler) {
        for (Integer cmdId : cmdIds) {
            addPushListener(cmdId, handler);
        }
    }

    public boolean hasListener(int cmdId) {
        synchronized (handlers) {
            return handlers.containsKey(cmdId);
        }
    }

    /** Hands the push to the handlers of its command; a failing handler does not stop the others. */
    public void dispatchPush(int cmdId, PushPacket packet) {
        List<BaseHandler> targets;
        synchronized (handlers) {
            List<BaseHandler> list = handlers.get(cmdId);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (BaseHandler handler : targets) {
            try {
                handler.onPush(cmdId, packet.sessionId, packet.sentTime, packet.payload);
            } catch (Throwable e) {
                Logger.logError("shark", e);
            }
        }
    }
}
