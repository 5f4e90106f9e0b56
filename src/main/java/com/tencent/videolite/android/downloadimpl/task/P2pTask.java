/*
 * P2P-transport task whose title is always the hash of its URL and ignores any tag, so equal URLs
 * map to one file name.
 */
package com.tencent.videolite.android.downloadimpl.task;

import com.tencent.submarine.basic.download.meta.TransportType;
import com.tencent.videolite.android.download.task.TaskRequest;
import com.tencent.videolite.android.downloadimpl.util.DownloadUtils;

public class P2pTask extends BaseTask {

    public P2pTask(TaskRequest request) {
        super(TransportType.P2P, request);
    }

    @Override
    public String getTitle() {
        return DownloadUtils.computeHash(this);
    }
}
