/*
 * Carries the settings for one download task: a Builder collects the values through chained
 * setters, and build hands the Builder to the constructor, which copies every field into the new
 * object. Fields never set keep Java defaults (null, 0, false), except fullDownload, which the
 * Builder starts at true. Nothing is validated, so null or zero values pass straight through to
 * whatever reads the getters. The built object exposes only getters, so its values stay as they
 * were at build time.
 */
package com.tencent.qqlive.bridge.service.p2pdownload;

import androidx.annotation.NonNull;

public class QAdTPDownloadTaskParam {
    /**
     * Named value a caller may pass to Builder.serviceType; the Builder itself starts serviceType
     * at 0, not at this value.
     */
    public static final int SERVICE_TYPE_SPLASH = 20220721;
    private final String fileId;
    private final String filePath;
    private final String sdtfrom;
    private final long fileSize;
    private final String fileMd5;
    private final int duration;
    private boolean fullDownload;

    private int preloadDuration;

    private String preloadVid;

    private final int serviceType;

    private final String p2pDataDir;
    private final String url;

    /**
     * Copies the Builder's current values, so changing or reusing the Builder afterwards does not
     * alter objects already built.
     */
    public QAdTPDownloadTaskParam(Builder builder){
        this.serviceType = builder.serviceType;
        this.p2pDataDir = builder.p2pDataDir;
        this.fileId = builder.fileId;
        this.url = builder.url;
        this.filePath = builder.filePath;
        this.fileSize = builder.fileSize;
        this.duration = builder.duration;
        this.fileMd5 = builder.fileMd5;
        this.fullDownload = builder.fullDownload;
        this.preloadVid = builder.preloadVid;
        this.preloadDuration = builder.preloadDuration;
        this.sdtfrom = builder.sdtfrom;
    }

    /**
     * 函数描述： 是否全文件下载
     *
     * @return 全文件下载时为 true
     */
    public boolean fullDownload() {
        return fullDownload;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getP2pDataDir() {
        return p2pDataDir;
    }

    public int getPreloadDuration() {
        return preloadDuration;
    }

    public String getPreloadVid() {
        return preloadVid;
    }

    public String getSdtfrom() {
        return sdtfrom;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getUrl() {
        return url;
    }

    @NonNull
    @Override
    public String toString() {
        // Covers all twelve fields, including the preload and service settings, so one log line
        // shows the whole task setup.
        return "QADP2PDownloadTaskParam{" +
                "fileId='" + fileId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", sdtfrom='" + sdtfrom + '\'' +
                ", fileSize=" + fileSize + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", duration='" + duration + '\'' +
                ", fullDownload='" + fullDownload + '\'' +
                ", preloadVid='" + preloadVid + '\'' +
                ", preloadDuration='" + preloadDuration + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", p2pDataDir='" + p2pDataDir + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Mutable collector where each setter stores its argument and returns this so calls chain, and
     * the last call for a field wins. Example: new Builder().fileId(a).fullDownload(false).build()
     * yields fileId a, fullDownload false, fileSize 0 and url null.
     */
    public static class Builder {
        private String fileId;
        private String sdtfrom;
        private String filePath;
        private String url;
        private long fileSize;
        private String fileMd5;
        private String p2pDataDir;
        private int duration;
        /**
         * Defaults to true, so a task is a full-file download unless fullDownload(false) is
         * called.
         */
        private boolean fullDownload = true;
        private String preloadVid;
        private int preloadDuration;
        private int serviceType;

        public Builder() {

        }

        /**
         * Can be called repeatedly; each call constructs a separate object from the values present
         * at that moment.
         */
        public QAdTPDownloadTaskParam build() {
            return new QAdTPDownloadTaskParam(this);
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder fileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public Builder fileMd5(String fileMd5) {
            this.fileMd5 = fileMd5;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        /**
         * The Builder does not tie this flag to preloadDuration or preloadVid; all three are
         * stored independently and never checked against each other.
         */
        public Builder fullDownload(boolean fullDownload) {
            this.fullDownload = fullDownload;
            return this;
        }
        public Builder p2pDataDir(String p2pDataDir) {
            this.p2pDataDir = p2pDataDir;
            return this;
        }

        public Builder preloadDuration(int preloadDuration) {
            this.preloadDuration = preloadDuration;
            return this;
        }

        public Builder preloadVid(String preloadVid) {
            this.preloadVid = preloadVid;
            return this;
        }

        public Builder sdtfrom(String sdtfrom) {
            this.sdtfrom = sdtfrom;
            return this;
        }

        /**
         * Any int is accepted; SERVICE_TYPE_SPLASH is the only named value declared in this class.
         */
        public Builder serviceType(int serviceType) {
            this.serviceType = serviceType;
            return this;
        }
        public Builder url(String url) {
            this.url = url;
            return this;
        }

    }

}
