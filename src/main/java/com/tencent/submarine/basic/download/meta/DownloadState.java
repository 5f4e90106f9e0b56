/*
 * Lifecycle states of a download, each carrying an int reason code. The nested annotations group
 * the codes for waiting (101–102) and pausing (201–204).
 */
package com.tencent.submarine.basic.download.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载状态
 */
public enum DownloadState {
    WAITING,
    DOWNLOADING,
    PAUSE,
    FINISH;

    /**
     * Enum constants are singletons, so this field is shared by every record currently in the same
     * state.
     */
    public int reason;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WaitReason {

        int NOT_START = 101;

        int QUEUEING = 102;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PauseReason {

        int WAIT_FOR_WIFI = 201;

        int INNER_ERROR = 202;

        int BY_SYSTEM = 204;

        int BY_USER = 203;
    }
}
