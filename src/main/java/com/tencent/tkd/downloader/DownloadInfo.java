/*
 * Immutable download request built by Builder; the constructor copies every builder field once.
 * Only the url is required up front. Priority and downloadType default to NORMAL, and mobile
 * download defaults to false.
 */
package com.tencent.tkd.downloader;

import java.util.Map;

/**
 * What the caller asks to download: the url, where to save it, and whether a mobile network may
 * be used. Built with {@link Builder}.
 */
public final class DownloadInfo {
    public final String url;
    public final String fileName;
    public final String folderPath;
    public final String businessId;
    public final DownloadPriority priority;
    public final String extra;
    public final long fileSize;
    /**
     * The caller's map object is kept as passed, not copied, so later changes to it show here.
     */
    public final Map<String, String> extMap;
    public final boolean isMobileCanDownload;
    public final DownloadType downloadType;

    private DownloadInfo(Builder builder) {
        this.url = builder.url;
        this.fileName = builder.fileName;
        this.folderPath = builder.folderPath;
        this.businessId = builder.businessId;
        this.priority = builder.priority;
        this.extra = builder.extra;
        this.fileSize = builder.fileSize;
        this.extMap = builder.extMap;
        this.isMobileCanDownload = builder.isMobileCanDownload;
        this.downloadType = builder.downloadType;
    }

    @Override
    public String toString() {
        // Prints only the fields used in logs; businessId, extra, fileSize and extMap are left
        // out.
        return "url=" + url + ", fileName=" + fileName + ", folderPath=" + folderPath
                + ", priority=" + priority + ", mobileCanDownload=" + isMobileCanDownload;
    }

    public static final class Builder {
        /**
         * Final: the url is fixed when the builder is made, unlike the other fields.
         */
        private final String url;
        private String fileName;
        private String folderPath;
        private String businessId;
        /**
         * Defaults that hold unless the builder sets something else.
         */
        private DownloadPriority priority = DownloadPriority.NORMAL;
        private String extra;
        private long fileSize;
        private Map<String, String> extMap;
        /**
         * Stays false unless mobileCanDownload(true) is called, so mobile download is off by
         * default.
         */
        private boolean isMobileCanDownload;
        private DownloadType downloadType = DownloadType.NORMAL;

        public Builder(String url) {
            this.url = url;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder folderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        public Builder extMap(Map<String, String> extMap) {
            this.extMap = extMap;
            return this;
        }

        public Builder mobileCanDownload(boolean mobileCanDownload) {
            this.isMobileCanDownload = mobileCanDownload;
            return this;
        }

        public DownloadInfo build() {
            return new DownloadInfo(this);
        }
    }
}
