package pelmelix.common.gourd.vine.cirrus;

/**
 * Answer to a request sent through ISharkQueue.sendShark.
 */
public interface ISharkCallBack {
    void onFinish(int seqNo, int code, int simSlot, int retCode, byte[] data);
}
