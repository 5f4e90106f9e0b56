/*
 * Mutable holder handed along each sync step: it carries paging state (pageContext, hasNextPage),
 * dataVersion, two flags copied from list replies, and the operation type that decides how
 * callback reports results.
 */
package com.tencent.videolite.android.watchrecordimpl;

public class WatchRecordSyncParams {
    public long dataVersion = 0;
    public boolean hasNextPage = false;
    public boolean isUpdateAll = false;
    public long lastClearAllTimeInterval = 0;
    public WatchRecordSupplementOperationType operationType =
            WatchRecordSupplementOperationType.Default;
    public String pageContext = "";

    public static WatchRecordSyncParams createLoadParams() {
        WatchRecordSyncParams watchRecordSyncParams = new WatchRecordSyncParams();
        watchRecordSyncParams.operationType = WatchRecordSupplementOperationType.Load;
        return watchRecordSyncParams;
    }

    /**
     * Unlike createLoadParams, this seeds dataVersion with WatchRecordCache's current size.
     */
    public static WatchRecordSyncParams createLoadParamsWithVersion() {
        WatchRecordSyncParams watchRecordSyncParams = new WatchRecordSyncParams();
        watchRecordSyncParams.dataVersion = WatchRecordCache.getInstance().size();
        watchRecordSyncParams.operationType = WatchRecordSupplementOperationType.Load;
        return watchRecordSyncParams;
    }
}
