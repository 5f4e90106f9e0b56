package talvarix.internal;

import dualsim.common.Triple;

import java.util.HashSet;
import java.util.Set;

/**
 * The SharkNetworkApi of the SDK's own (local) shark engine, used when the host hands no outer
 * shark interface: a push command's first handler registers it with the engine through the
 * IpcChannel (CoreAdapter.sendStatus); each push that arrives is decoded as an Envelope and handed
 * to the command's handlers. The tree holds no request of the local engine for pulling a cloud
 * command or reporting its result, so those two are logged only.
 */
public final class LocalSharkClient extends PushSessionBase {
    public static final String TAG = "LocalSharkClient";
    public final Set<Integer> registeredCmds = new HashSet<>();

    @Override
    public void addPushListener(final int cmdId, BaseHandler handler) {
        super.addPushListener(cmdId, handler);
        synchronized (this.registeredCmds) {
            if (!this.registeredCmds.add(cmdId)) {
                return;
            }
        }
        IpcChannel channel = ServiceLocator.get(IpcChannel.class);
        if (channel == null) {
            return;
        }
        channel.sendStatus(cmdId, 0, new SharkPushFilter() {
            @Override
            public Triple<Long, Integer, byte[]> filter(int cmd, long cookie, int errorCode, byte[] data) {
                Envelope envelope = StructCodec.parseFrom(data, new Envelope());
                if (envelope != null) {
                    LocalSharkClient.this.dispatchPush(cmdId, new PushPacket(cookie, 0L, envelope));
                }
                return null;
            }
        });
    }

    @Override
    public void pullConch(int cmdId) {
        Logger.logInfo(TAG, "pullConch " + cmdId + ": the local engine pulls no cloud command");
    }

    @Override
    public void reportConch(long taskId, long seqNo, int cmdId, int step, int result, int errorCode) {
        Logger.logInfo(TAG, "reportConch cmd=" + cmdId + " task=" + taskId + " seq=" + seqNo + " step=" + step
                + " result=" + result + " error=" + errorCode);
    }
}
