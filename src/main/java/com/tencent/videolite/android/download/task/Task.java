/*
 * Base type kept in TaskRegistry; subclasses start a download and expose its record.
 */
package com.tencent.videolite.android.download.task;

import com.tencent.videolite.android.download.meta.DownloadRecord;

public abstract class Task {
    public abstract DownloadRecord getInfo();

    public abstract int start();
}
