package com.tencent.videolite.android.watchrecord;

public class RecordServer {
    private static RecordManager instance;

    public static RecordManager getInstance() {
        // Stays unset until RecordManager.init runs; setInstance(null) unsets it again.
        if (instance == null) {
            throw new RuntimeException("you must call WatchRecordServer.init on first");
        }
        return instance;
    }

    public static void setInstance(RecordManager top) {
        instance = top;
    }
}
