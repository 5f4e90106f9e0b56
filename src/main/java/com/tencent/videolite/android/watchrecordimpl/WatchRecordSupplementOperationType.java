package com.tencent.videolite.android.watchrecordimpl;

/**
 * What a watch-record sync carries out: nothing yet, a load from the server, an upload of local
 * records, a delete of some records, or a delete of all.
 */
public enum WatchRecordSupplementOperationType {
    Default,
    Load,
    Upload,
    Delete,
    DeleteAll
}
