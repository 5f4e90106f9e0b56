/*
 * Only the contract; behavior is up to the implementation. Push listeners are registered per
 * command id, and unregisterSharkPush takes just the id, not a listener.
 */
package pelmelix.common.gourd.vine;

import pelmelix.common.gourd.vine.cirrus.ISharkCallBack;
import pelmelix.common.gourd.vine.cirrus.ISharkPushListener;

/**
 * The SDK's request channel as the gourd modules see it.
 */
public interface ISharkQueue {
    String getGuid();

    byte[] getPhoneType();

    byte[] getUserInfo();

    void registerSharkPush(int cmdId, ISharkPushListener listener);

    void sendShark(int cmdId, byte[] data, ISharkCallBack callback);

    void sendSharkPushResult(int cmdId, long seqNo, int flag, byte[] data);

    void unregisterSharkPush(int cmdId);
}
