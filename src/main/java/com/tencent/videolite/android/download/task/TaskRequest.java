/*
 * Builder for a download request, made through DownloadController.createRequest and passed by
 * submit to the configured controller's enqueue. Setters for size, level and URL ignore
 * non-positive, null or empty values and keep the earlier value. The level starts as the
 * configured default.
 */
package com.tencent.videolite.android.download.task;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.download.DownloadConfigHolder;
import com.tencent.videolite.android.download.DownloadModule;
import com.tencent.submarine.basic.download.meta.Level;

import java.util.Map;

public class TaskRequest {
    private Map<String, Object> extras;
    private long fileSize = 0;
    private Level level;
    private String name = "";
    private int priority;
    private String savePath = "";
    private String url;

    private TaskRequest() {
        this.level = DownloadConfigHolder.getConfig().getLevel();
    }

    static TaskRequest create(String url) {
        TaskRequest task = new TaskRequest();
        // create only derives name from the URL; the url field stays null until setUrl gets a
        // non-empty value.
        task.name = AndroidUtils.getStringValue(url, "");
        return task;
    }

    public TaskRequest setFileSize(long fileSize) {
        // Zero or a negative size keeps the previous value, which starts at 0.
        if (fileSize > 0) {
            this.fileSize = fileSize;
        }
        return this;
    }

    public TaskRequest setLevel(Level level) {
        if (level != null) {
            this.level = level;
        }
        return this;
    }

    public TaskRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public TaskRequest setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getUrl() {
        return this.url;
    }

    public String getName() {
        return this.name;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public Level getLevel() {
        return this.level;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public int submit() {
        // enqueue is protected in DownloadController but reachable here from the same package; its
        // result code is returned unchanged.
        return DownloadModule.getConfig().enqueue(this);
    }
}
