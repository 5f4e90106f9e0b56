package jalmerex.sdk.internal;

import talvarix.internal.OrderEventPublisher;
import talvarix.internal.SharkNetworkApi;
import talvarix.internal.ServiceLocator;

/**
 * The card core's cloud config pull: asks the SDK's network side for the cloud commands that the
 * cloud config handler (talvarix CloudConfigHandler, registered by OrderEventPublisher) takes.
 * Without force, the pull is made once a process.
 */
class CloudConfigManager {
    private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    private boolean pulled;

    static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    synchronized void pull(boolean force) {
        if (pulled && !force) {
            return;
        }
        SharkNetworkApi api = ServiceLocator.get(SharkNetworkApi.class);
        if (api == null) {
            return;
        }
        pulled = true;
        for (int cmd : OrderEventPublisher.CLOUD_CONFIG_CMDS) {
            api.pullConch(cmd);
        }
    }
}
