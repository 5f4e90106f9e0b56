package talvarix.internal;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import pelmelix.common.gourd.GourdEnv;
import pelmelix.common.gourd.vine.IConchManager;
import pelmelix.common.gourd.vine.IThreadPool;

/**
 * The dual-SIM model resources: on init (once per process) the adapted state is read again
 * from the saved adapter records (AdapterHelper), the cloud command 6050 that sets its intervals is
 * subscribed (ConchPushAdapter), and the adapter records are fetched again in the background when
 * they are missing or older than the refresh interval (PhoneAdapterRefresher).
 */
public final class ResourceManager implements ResourceService {
    public static final int CMD_MODEL_PARAMS = 6050;
    public static volatile ResourceManager instance;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        if (!this.initialized.compareAndSet(false, true)) {
            return;
        }
        try {
            AdapterHelper.getInstance().refresh();
            IConchManager conchManager = GourdEnv.getInstance().getService(IConchManager.class);
            if (conchManager != null) {
                conchManager.registerConchPush(Collections.singletonList(CMD_MODEL_PARAMS), ConchPushAdapter.getInstance(), true);
            }
            IThreadPool threadPool = GourdEnv.getInstance().getService(IThreadPool.class);
            if (threadPool != null) {
                threadPool.addTask(new Runnable() {
                    @Override
                    public void run() {
                        PhoneAdapterRefresher.refetchIfNeeded(false);
                    }
                }, "model_config_refresh");
            }
        } catch (Throwable t) {
            Logger.logError("ResourceManager", t);
        }
    }
}
