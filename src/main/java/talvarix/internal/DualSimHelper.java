/*
 * Asks a server through the ISharkQueue service for the dual-SIM adaptation records that fit this
 * device, no more than once per configured interval after a successful fetch. fetchAdapterInfo
 * sends manufacturer, model, SDK level, hardware and build fingerprint as command 3010, then
 * blocks the calling thread until the callback answers or 20 seconds pass. A successful answer is
 * saved through ModelConfigManager, clears the DualSimDataManager entry cache and stamps the fetch
 * time. AdapterHelper is then refreshed and notified unless an earlier step throws. checkDualSim
 * wraps the fetch and records the outcome in the two volatile flags.
 */
package talvarix.internal;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pelmelix.common.gourd.GourdEnv;
import pelmelix.common.gourd.vine.ISharkQueue;
import pelmelix.common.gourd.vine.cirrus.ISharkCallBack;

public final class DualSimHelper
{
    /**
     * Set once records arrive or AdapterHelper reports the device as adapted; nothing in this
     * class clears it.
     */
    public static volatile boolean fetched;
    /**
     * Set by each checkDualSim call that finishes without an exception, whatever the result.
     */
    public static volatile boolean queried;
    
    public static final boolean checkDualSim() {
        try {
            final RecordListData fetchAdapterInfo = fetchAdapterInfo();
            boolean b = false;
            if (fetchAdapterInfo != null) {
                final ArrayList<BlobStruct> records = fetchAdapterInfo.records;
                // Only a non-empty record list counts; a null result from throttling, a timeout or
                // a failed request gives false.
                if (records != null && records.size() > 0) {
                    b = true;
                }
            }
            if (b || AdapterHelper.getInstance().isAdapted()) {
                DualSimHelper.fetched = true;
            }
            DualSimHelper.queried = true;
            return b;
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    public static RecordListData fetchAdapterInfo() {
        // A one-element array lets the callback, running on another thread, hand its result back
        // to this method.
        final RecordListData[] array = { null };
        ModelConfigManager.getInstance();
        final long g = ModelConfigManager.getFetchInterval();
        // An interval of -1 turns fetching off, and the method returns null.
        if (g == -1L) {
            return array[0];
        }
        final long currentTimeMillis = System.currentTimeMillis();
        ModelConfigManager.getInstance();
        // Example: with an interval of 3,600,000 ms and a last fetch 1,000,000 ms ago, 1,000,000 <
        // 3,600,000, so the request is skipped and null returned.
        if (currentTimeMillis - ModelConfigManager.getLastFetchTime() < g) {
            Logger.logDebug("DualSimFetchHelper", "fetchAdapterInfo:: too frequently, ignore:" + g);
            return array[0];
        }
        final ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.name = DeviceInfoHelper.getManufacturer();
        extraInfo.label = DeviceInfoHelper.getDeviceModel();
        extraInfo.count = Build.VERSION.SDK_INT;
        extraInfo.url = DeviceUtil2.getHardwarePlatform();
        extraInfo.tag = SimOperatorUtil.getSafeString("ro.build.fingerprint");
        extraInfo.flags = 42003;
        ModelConfigManager.getInstance();
        extraInfo.level = 0;
        final String string = "CSQueryAdaptInfo [manufacturer=" + extraInfo.name + ", phoneModel=" + extraInfo.label + ", sdkVersion=" + extraInfo.count + ", hardware=" + extraInfo.url + ", rom=" + extraInfo.tag + ", modelVer=" + extraInfo.flags + ", solutionTimestamp=" + extraInfo.level + "]";
        Logger.logInfo("DualSimFetchHelper", "rqInfo: time=" + string);
        final ISharkQueue sharkQueue = GourdEnv.getInstance().getService(ISharkQueue.class);
        if (sharkQueue == null) {
            return null;
        }
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        sharkQueue.sendShark(3010, StructCodec.serialize(extraInfo), new ISharkCallBack() {
            @Override
            public final void onFinish(final int n, final int n2, final int n3, final int n4, final byte[] data) {
                try {
                    Logger.logInfo("DualSimFetchHelper", "shark onFinish, retCode:[" + n3 + "],dataRetcode:[" + n4 + "]");
                    // n3 is the return code; only 0 together with non-null data parses and saves
                    // records. A failed answer leaves array[0] null.
                    if (n3 == 0 && data != null) {
                        final RecordListData recordListData = StructCodec.parseFrom(data, new RecordListData());
                        final StringBuilder sb = new StringBuilder("onFinish() size=");
                        final ArrayList<BlobStruct> records = recordListData.records;
                        Logger.logInfo("DualSimFetchHelper", sb.append((records != null) ? Integer.valueOf(records.size()) : "null").append(" solutionTimestamp=").append(recordListData.total).toString());
                        array[0] = recordListData;
                        ModelConfigManager.getInstance();
                        ModelConfigManager.saveAdapterInfo(recordListData);
                        final DualSimDataManager instance = DualSimDataManager.getInstance();
                        if (instance.entryCache != null) {
                            instance.entryCache.size();
                            instance.entryCache.clear();
                        }
                        ModelConfigManager.getInstance();
                        final long currentTimeMillis = System.currentTimeMillis();
                        // The fetch time is stamped only on success, so a failed request does not
                        // hold off the next attempt.
                        ModelConfigManager.getPrefs().putLong(ModelConfigKeys.LAST_FETCH_TIME, currentTimeMillis);
                    }
                    AdapterHelper.getInstance().refresh();
                    AdapterHelper.getInstance().notifyFetched();
                }
                catch (Throwable t) {}
                finally {
                    // Also when an earlier step throws, so the caller does not wait the full 20 s.
                    countDownLatch.countDown();
                }
            }
        });
        // wait for the server answer, at most 20 seconds
        try {
            countDownLatch.await(20L, TimeUnit.SECONDS);
        }
        catch (InterruptedException ex) {
            return array[0];
        }
        // If the callback runs after the 20 s wait, its records are still saved, but this call has
        // already returned null.
        return array[0];
    }
}
