// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

/** The host's network channel that the SDK sends its requests and pushes through. */
public interface IOuterSharkInterface {
    /** Told a request's answer. */
    interface ISharkCallBackPro {
        void onFinish(int retType, int subErrCode, int arg, int arg1, byte[] data);
    }

    /** Told a server push; returns the reply (cookie, code, data) or null. */
    interface ISharkPushListenerPro {
        Triple<Long, Integer, byte[]> onRecvPush(int what, long cookie, int errorCode, byte[] data);
    }

    /** Told a pushed command. */
    interface IConchPushListener {
        void onRecvPush(int pushCmdId, long taskId, long seqNo, byte[] data);
    }

    String getGuid();

    String getVid();

    void pullConch(int cmdId);

    void registerConchPush(int cmdId, IConchPushListener listener);

    void registerSharkPush(int cmdId, int push, ISharkPushListenerPro listener);

    void reportConchResult(long notificationId, long pollingId, int cmdId, int step, int seqNo, int result);

    void sendShark(int cmdId, byte[] data, int sharkFlag, ISharkCallBackPro callBack);

    void sendShark(int cmdId, byte[] data, int sharkFlag, ISharkCallBackPro callBack, long timeoutMillis);

    void sendSharkPushResult(int channel, long id, int cmdId, byte[] result);

    void unRegisterConchPush(int cmdId);

    void unregisterSharkPush(int cmdId);
}
