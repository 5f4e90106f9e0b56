/*
 * Routes pushes for command ids to IConchPushListener callbacks. registerConchPush wraps a
 * listener in a BaseHandler that decodes each envelope and forwards it. It records cmd to listener
 * and listener to wrapper under lock, then registers the wrapper with SharkNetworkApi.
 * Unregistering undoes this one cmd at a time, and a listener's wrapper entry is dropped only once
 * it owns no cmd. Pull requests and result reports go straight to SharkNetworkApi.
 */
package talvarix.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pelmelix.common.gourd.vine.IConchManager;
import pelmelix.common.gourd.vine.cirrus.IConchPushListener;

/**
 * 海螺 SDK：需保证订阅、退订原子性，即 lock 专门用于维护 listenersByCode 和 wrapper 的顺序安全。
 */
public final class ConchManagerImpl implements IConchManager {

    /**
     * 专属 lock
     */
    public Object lock = new Object();
    /**
     * key: cmdId, value: listener
     */
    public Map<Integer, IConchPushListener> listenersByCode = new HashMap<>();
    /**
     * key: listener, value: wrapper
     */
    public Map<IConchPushListener, BaseHandler> wrappers = new HashMap<>();

    @Override
    public void registerConchPush(List<Integer> cmds, IConchPushListener listener, boolean isIpv4) {
        if (listener == null) return;
        try {
            // Both callbacks ignore cmdId and forward the same way, so one wrapper serves every
            // cmd in the list.
            BaseHandler wrapper = new BaseHandler() {
                @Override
                public void onPush(int cmdId, long sequence, long timestamp, Envelope env) {
                    dispatchPush(listener, sequence, timestamp, env);
                }

                @Override
                public void onPushLegacy(int cmdId, long sequence, long timestamp, Envelope env) {
                    dispatchPush(listener, sequence, timestamp, env);
                }
            };
            synchronized (lock) {
                // A later registration for a cmd overwrites its listener, so each cmd maps to at
                // most one listener.
                for (Integer cmd : cmds) {
                    listenersByCode.put(cmd, listener);
                }
                wrappers.put(listener, wrapper);
            }
            // Both address families register the cmds with the wrapper the same way.
            ServiceLocator.get(SharkNetworkApi.class).registerPushListener(cmds, wrapper);
        } catch (Throwable e) {
            // Any failure is logged under tag gcs and not rethrown; a null cmds list, for example,
            // throws in the loop above before anything is registered with the network layer.
            Logger.logError("gcs", e);
        }
    }

    /**
     * Drops the push when the listener, envelope or payload is null. Otherwise it decodes the
     * payload bytes into a StringList and calls onRecvPush with env.type in the cmdId position,
     * env.sequence in the errorCode position, and the decoded strings.
     */
    public static void dispatchPush(IConchPushListener listener, long sequence, long timestamp, Envelope env) {
        if (listener == null) return;
        if (env == null || env.payload == null) return;
        StringList stringList = StructCodec.parseFrom(env.payload, new StringList());
        listener.onRecvPush(sequence, timestamp, env.type, env.sequence, stringList.strings);
    }

    @Override
    public void unRegisterConchPush(int cmd, IConchPushListener listener) {
        if (listener == null) return;
        synchronized (lock) {
            // Looks up whichever listener owns cmd; nothing is removed unless it is the given
            // listener.
            IConchPushListener registered = listenersByCode.get(cmd);
            // Ownership is checked by identity, so an equal but distinct listener object does not
            // match.
            if (registered == null || registered != listener) return;
            listenersByCode.remove(cmd);

            BaseHandler wrapper = wrappers.get(registered);
            if (wrapper == null) return;
            // Only this cmd is detached from the wrapper at the network layer; the wrapper remains
            // attached to the listener's other cmds.
            ServiceLocator.get(SharkNetworkApi.class).removePushListener(cmd, wrapper);
            // The wrapper entry is kept while the listener still owns another cmd, so later
            // per-cmd removals can still find it.
            if (!listenersByCode.containsValue(listener)) {
                wrappers.remove(listener);
            }
        }
    }

    @Override
    public void unRegisterConchPush(IConchPushListener listener) {
        if (listener == null) return;
        // Cmds are gathered first and removed after the loop, because each per-cmd removal changes
        // listenersByCode and must not run while its entry set is being iterated.
        List<Integer> cmds = new ArrayList<>();
        synchronized (lock) {
            Iterator<Map.Entry<Integer, IConchPushListener>> iterator = listenersByCode.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, IConchPushListener> entry = iterator.next();
                if (entry.getValue() == listener) {
                    cmds.add(entry.getKey());
                }
            }
        }
        if (cmds.size() == 0) return;
        Iterator<Integer> iterator = cmds.iterator();
        while (iterator.hasNext()) {
            // Each call re-checks ownership under the lock, so a cmd taken over by another
            // listener in the meantime is left in place.
            unRegisterConchPush(iterator.next(), listener);
        }
    }

    @Override
    public void pullConch(int cmd) {
        ServiceLocator.get(SharkNetworkApi.class).pullConch(cmd);
    }


    @Override
    public void reportConchResult(long sequence, long timestamp, int cmd, int errorCode, int totalCount, int successCount) {
        ServiceLocator.get(SharkNetworkApi.class).reportConch(sequence, timestamp, cmd, errorCode, totalCount, successCount);
    }
}
