/*
 * Abstract download record whose common fields are copied from a TaskRequest at construction;
 * subclasses supply transport, state, title and file path, which toString joins into one line.
 */
package com.tencent.videolite.android.download.meta;

import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.download.meta.Level;
import com.tencent.submarine.basic.download.meta.TransportType;
import com.tencent.videolite.android.download.task.TaskRequest;

import java.util.Map;

public abstract class DownloadRecord {
    protected String url;
    protected String title;
    protected Level level;
    protected long fileSize;
    protected Map<String, Object> extras;
    protected String tag = "";
    public DownloadRecord(TaskRequest request) {
        loadFrom(request);
    }

    /**
     * Overwrites every field from the request, so it can also refresh an existing record; url
     * takes the request's name, title its save path and tag its url.
     */
    public void loadFrom(TaskRequest taskRequest) {
        url = taskRequest.getName();
        fileSize = taskRequest.getFileSize();
        title = taskRequest.getSavePath();
        level = taskRequest.getLevel();
        extras = taskRequest.getExtras();
        tag = taskRequest.getUrl();
    }

    public String getUrl() {
        return url;
    }

    public Level getLevel() {
        return level;
    }

    public abstract TransportType getTransport();

    public abstract DownloadState getState();

    public abstract String getTitle();

    public abstract String getFilePath();

    @Override
    public String toString() {
        // Calls getState() twice and reads its reason, so a subclass that returns a null state
        // makes this throw.
        return "DownloadRecord :[url=" + getUrl() + ", transport=" + getTransport() + ", Level=" + getLevel()
                + ", state=[" + getState() + ", " + getState().reason + "] , file=" + getFilePath() + "]";
    }

}
