package talvarix.internal;

import java.util.ArrayList;

/**
 * The state of this device's dual-SIM adapter as the saved model configuration gives it: adapted
 * when the server's last answer (ModelConfigManager) holds at least one adapter record, and whether
 * a fetch has finished since the process started.
 */
public final class AdapterHelper {
    public static volatile AdapterHelper instance;
    public volatile boolean adapted;
    public volatile boolean fetchedAfterStartup;

    public AdapterHelper() {
        refresh();
    }

    public static AdapterHelper getInstance() {
        if (instance == null) {
            synchronized (AdapterHelper.class) {
                if (instance == null) {
                    instance = new AdapterHelper();
                }
            }
        }
        return instance;
    }

    public boolean isAdapted() {
        return adapted;
    }

    /** Reads the adapted state again from the saved adapter records. */
    public void refresh() {
        boolean found = false;
        try {
            RecordListData info = ModelConfigManager.getAdapterInfo();
            ArrayList<BlobStruct> records = info == null ? null : info.records;
            found = records != null && !records.isEmpty();
        } catch (Throwable t) {
            Logger.logError("AdapterHelper", t);
        }
        adapted = found;
    }

    /** A fetch of the adapter records has finished. */
    public void notifyFetched() {
        fetchedAfterStartup = true;
    }
}
