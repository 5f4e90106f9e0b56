package com.tencent.videolite.android.download.task;

import com.tencent.videolite.android.download.listener.DownloadListener2;

/**
 * Abstract entry point for URL-keyed downloads; listeners and cancellation are both looked up by
 * the URL string.
 */
public abstract class DownloadController {

    public abstract void addListener(String url, DownloadListener2 listener);

    public abstract boolean cancel(String url);

    /**
     * Reached through TaskRequest.submit in the same package; the int returned is handed back to
     * the caller unchanged.
     */
    protected abstract int enqueue(TaskRequest taskRequest);

    public abstract void removeListener(String url, DownloadListener2 listener);

    /**
     * Builds a request with the configured default level; callers chain setters and then call
     * submit.
     */
    public TaskRequest createRequest(String url) {
        return TaskRequest.create(url);
    }

    /**
     * Whether a task for this URL is registered (running or kept after it ran).
     */
    public boolean hasTask(String url) {
        return TaskRegistry.find(url) != null;
    }
}
