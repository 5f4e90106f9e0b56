package pelmelix.common.gourd.vine;

import java.util.List;

import pelmelix.common.gourd.vine.cirrus.IConchPushListener;

/**
 * The SDK's cloud-command ("conch") channel as the gourd modules see it: subscribe a listener to
 * command ids, unsubscribe, pull the commands of an id and report how one was carried out.
 */
public interface IConchManager {
    void registerConchPush(List<Integer> cmds, IConchPushListener listener, boolean isIpv4);

    void unRegisterConchPush(int cmd, IConchPushListener listener);

    void unRegisterConchPush(IConchPushListener listener);

    void pullConch(int cmd);

    void reportConchResult(long sequence, long timestamp, int cmd, int errorCode, int totalCount, int successCount);
}
