/*
 * Network contract for pulling and reporting conch commands and for adding or removing push
 * listeners by command id.
 */
package talvarix.internal;

import java.util.List;

public interface SharkNetworkApi {
    void pullConch(int cmdId);

    void removePushListener(int cmdId, BaseHandler handler);

    void registerPushListener(List<Integer> cmdIds, BaseHandler handler);

    void reportConch(long taskId, long seqNo, int cmdId, int step, int result, int errorCode);
}
