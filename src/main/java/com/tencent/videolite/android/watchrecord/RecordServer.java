package com.tencent.videolite.android.watchrecord;

import com.tencent.videolite.android.watchrecordimpl.WatchRecordCache;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordLogic;
import com.tencent.videolite.android.watchrecordimpl.WatchRecordManager;

public class RecordServer {
    private static RecordManager instance;

    public static RecordManager getInstance() {
        // Stays unset until RecordManager.init runs; setInstance(null) unsets it again.
        // When the older start never set it up, the watch records are set up here on first use,
        // as that start does.
        if (instance == null) {
            WatchRecordManager.getInstance().init(WatchRecordCache.getInstance(), WatchRecordLogic.getInstance());
        }
        return instance;
    }

    public static void setInstance(RecordManager top) {
        instance = top;
    }
}
