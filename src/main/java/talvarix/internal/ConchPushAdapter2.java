/*
 * Connects the push handlers kept by PushSessionBase to an IOuterSharkInterface. Pull and report
 * calls pass straight through to the interface. addPushListener keeps at most one conch listener
 * per command id: the first handler for an id creates a listener that parses each pushed payload
 * into an Envelope and sends it to dispatchPush. removePushListener drops that listener and
 * unregisters the push only once hasListener reports no handler left for the id. Both paths lock
 * on conchListeners, so an add and a remove for the same id cannot interleave.
 */
package talvarix.internal;

import dualsim.common.IOuterSharkInterface;

import java.util.HashMap;
import java.util.Map;

public final class ConchPushAdapter2
        extends PushSessionBase {
    public IOuterSharkInterface sharkInterface;
    public Map<Integer, IOuterSharkInterface.IConchPushListener> conchListeners = new HashMap<>();

    public ConchPushAdapter2(IOuterSharkInterface sharkInterface) {
        this.sharkInterface = sharkInterface;
    }

    @Override
    public void pullConch(int cmdId) {
        this.sharkInterface.pullConch(cmdId);
    }

    @Override
    public void reportConch(long taskId, long seqNo, int cmdId, int step, int result, int errorCode) {
        this.sharkInterface.reportConchResult(taskId, seqNo, cmdId, step, result, errorCode);
    }

    @Override
    public void removePushListener(int cmdId, BaseHandler handler) {
        super.removePushListener(cmdId, handler);
        // Other handlers for this id still need the shared listener, so it stays registered.
        if (hasListener(cmdId))
            return;
        synchronized (this.conchListeners) {
            this.conchListeners.remove(cmdId);
            this.sharkInterface.unregisterSharkPush(cmdId);
        }
    }

    @Override
    public void addPushListener(int cmdId, BaseHandler handler) {
        super.addPushListener(cmdId, handler);
        synchronized (this.conchListeners) {
            // A later handler for the same id is served by the listener already registered, so it
            // only needs the base-class bookkeeping above.
            if (this.conchListeners.containsKey(cmdId))
                return;
            IOuterSharkInterface.IConchPushListener listener = new IOuterSharkInterface.IConchPushListener() {
                @Override
                public void onRecvPush(int pushCmdId, long taskId, long seqNo, byte[] data) {
                    Envelope envelope = StructCodec.parseFrom(data, new Envelope());
                    // A payload that cannot be parsed is dropped without dispatching anything.
                    if (envelope == null)
                        return;
                    ConchPushAdapter2.this.dispatchPush(pushCmdId, new PushPacket(taskId, seqNo, envelope));
                }
            };
            this.conchListeners.put(cmdId, listener);
            this.sharkInterface.registerConchPush(cmdId, listener);
        }
    }
}
