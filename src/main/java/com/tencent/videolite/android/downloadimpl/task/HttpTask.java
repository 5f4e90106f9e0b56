/*
 * HTTP-transport task whose title is its request tag or a hash of its URL;
 * DownloadUtils.buildFilePath uses that title as the file name.
 */
package com.tencent.videolite.android.downloadimpl.task;

import android.text.TextUtils;

import com.tencent.submarine.basic.download.meta.TransportType;
import com.tencent.videolite.android.download.task.TaskRequest;
import com.tencent.videolite.android.downloadimpl.util.DownloadUtils;

public class HttpTask extends BaseTask {
    public HttpTask(TaskRequest request) {
        super(TransportType.HTTP, request);
    }

    @Override
    public String getTitle() {
        // With no tag, tasks that share a URL get the same title and so the same file.
        if (TextUtils.isEmpty(this.tag)) {
            return DownloadUtils.computeHash(this);
        }

        return this.tag;
    }
}
