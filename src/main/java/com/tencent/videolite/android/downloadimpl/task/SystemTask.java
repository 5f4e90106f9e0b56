/*
 * System-transport task titled by its request tag, or by the URL hash from
 * DownloadUtils.computeHash when the tag is empty.
 */
package com.tencent.videolite.android.downloadimpl.task;

import android.text.TextUtils;

import com.tencent.submarine.basic.download.meta.TransportType;
import com.tencent.videolite.android.download.task.TaskRequest;
import com.tencent.videolite.android.downloadimpl.util.DownloadUtils;

public class SystemTask extends BaseTask {

    public SystemTask(TaskRequest request) {
        super(TransportType.System, request);
    }

    @Override
    public String getTitle() {
        // TextUtils.isEmpty treats a null tag like an empty one, so both fall back to the hash.
        if (TextUtils.isEmpty(tag)) {
            return DownloadUtils.computeHash(this);
        }

        return tag;
    }

}
