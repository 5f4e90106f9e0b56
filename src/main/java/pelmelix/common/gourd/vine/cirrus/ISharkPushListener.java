package pelmelix.common.gourd.vine.cirrus;

import pelmelix.common.gourd.model.Triple;

/**
 * Receives a pushed packet and returns the reply to send back (sequence, command, body), or null.
 */
public interface ISharkPushListener {
    Triple<Long, Integer, byte[]> onRecvPush(int cmdId, long seqNo, int flag, byte[] data);
}
