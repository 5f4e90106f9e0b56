/*
 * Immutable snapshot of one task's state, handed to listeners and callers. Builder collects each
 * field through chained setters, and build copies them into final fields, so a snapshot's scalar
 * values never change afterwards. A later state of the task needs a new snapshot. Builder fields
 * that are never set keep Java defaults: null for objects, 0 for numbers and false for
 * mobileCanDownload.
 */
package com.tencent.tkd.downloader;

import java.util.Map;

/**
 * Read-only view of a task that listeners and callers get.
 */
public final class DownloadTaskInfo {
    /**
     * 0 when the builder was not given a task id.
     */
    public final int taskId;
    public final String url;
    public final String fileName;
    public final String folderPath;
    public final String businessId;
    public final DownloadPriority priority;
    public final String extra;
    public final long speed;
    public final int progress;
    public final long fileSize;
    public final DownloadType downloadType;
    public final long downloadedSize;
    /**
     * Null when not set; PauseReason.NONE is a separate, explicit value.
     */
    public final PauseReason pauseReason;
    /**
     * Same map object as passed to the builder, not a copy.
     */
    public final Map<String, String> extMap;
    /**
     * Null when not set, which differs from DownloadStatus.NONE.
     */
    public final DownloadStatus downloadStatus;
    public final boolean mobileCanDownload;
    /**
     * Null when the builder was given no error.
     */
    public final DownloadErrorDetail errorDetail;

    private DownloadTaskInfo(Builder builder) {
        this.taskId = builder.taskId;
        this.url = builder.url;
        this.fileName = builder.fileName;
        this.folderPath = builder.folderPath;
        this.businessId = builder.businessId;
        this.priority = builder.priority;
        this.extra = builder.extra;
        this.speed = builder.speed;
        this.progress = builder.progress;
        this.fileSize = builder.fileSize;
        this.downloadType = builder.downloadType;
        this.downloadedSize = builder.downloadedSize;
        this.pauseReason = builder.pauseReason;
        this.extMap = builder.extMap;
        this.downloadStatus = builder.downloadStatus;
        this.mobileCanDownload = builder.mobileCanDownload;
        this.errorDetail = builder.errorDetail;
    }

    @Override
    public String toString() {
        // errorDetail prints through its own toString, or as "null" when absent.
        return "TASK_ID=[" + taskId + "], url=" + url + ", fileName=" + fileName + ", status="
                + downloadStatus + ", progress=" + progress + ", downloadedSize=" + downloadedSize
                + ", fileSize=" + fileSize + ", error=" + errorDetail;
    }

    /**
     * No field is required and build does no checks, so any combination of fields, even none,
     * yields a snapshot.
     */
    public static final class Builder {
        private int taskId;
        private String url;
        private String fileName;
        private String folderPath;
        private String businessId;
        /**
         * Unlike DownloadInfo.Builder, there is no NORMAL default here; priority stays null unless
         * set.
         */
        private DownloadPriority priority;
        private String extra;
        private long speed;
        private int progress;
        private long fileSize;
        private DownloadType downloadType;
        private long downloadedSize;
        private PauseReason pauseReason;
        private Map<String, String> extMap;
        private DownloadStatus downloadStatus;
        private boolean mobileCanDownload;
        private DownloadErrorDetail errorDetail;

        public Builder taskId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder folderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        public Builder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder priority(DownloadPriority priority) {
            this.priority = priority;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder speed(long speed) {
            this.speed = speed;
            return this;
        }

        public Builder progress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder downloadType(DownloadType downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Builder downloadedSize(long downloadedSize) {
            this.downloadedSize = downloadedSize;
            return this;
        }

        public Builder pauseReason(PauseReason pauseReason) {
            this.pauseReason = pauseReason;
            return this;
        }

        public Builder extMap(Map<String, String> extMap) {
            this.extMap = extMap;
            return this;
        }

        public Builder downloadStatus(DownloadStatus downloadStatus) {
            this.downloadStatus = downloadStatus;
            return this;
        }

        public Builder mobileCanDownload(boolean mobileCanDownload) {
            this.mobileCanDownload = mobileCanDownload;
            return this;
        }

        public Builder errorDetail(DownloadErrorDetail errorDetail) {
            this.errorDetail = errorDetail;
            return this;
        }

        /**
         * Each call makes a new snapshot from the current builder values, so the builder can be
         * changed and reused for the next update.
         */
        public DownloadTaskInfo build() {
            return new DownloadTaskInfo(this);
        }
    }
}
