package pelmelix.common.gourd.vine.cirrus;

import java.util.List;

/**
 * A cloud command pushed to a subscriber: its sequence and time, command id, code and string
 * parameters.
 */
public interface IConchPushListener {
    void onRecvPush(long sequence, long timestamp, int cmdId, int errorCode, List<String> params);
}
