/*
 * Fluent builder for a download request. of(activity) starts it, each setter stores one field and
 * returns the builder, and build copies every field into a fresh DownloadOption. definition
 * defaults to OfflineModule's current matched definition name and changes only through
 * setDefinition. OfflineRecord.fromDownloadOption turns the finished option into a stored record.
 */
package com.tencent.videolite.android.offlinevideo.api.download;

import android.app.Activity;

import com.tencent.videolite.android.offlinevideo.OfflineModule;

public class DownloadOptionBuilder {
    public Activity activity;

    public String vid;
    public String groupId;
    public String videoName;
    public String definition;

    public boolean isCharge;
    public String posterUrl;
    public String copyright;
    public int index;
    public long offlineLimitTime;

    public String scenes;
    public String albumName;

    public String coverUrl;
    /**
     * No setter exists for this field, so it stays false unless the public field is assigned
     * directly before build.
     */
    public boolean noWatchRecord;

    public int uiType;
    public long skipStart;
    public long skipEnd;
    public long totalFileSize;

    /**
     * Private, so builders come only from of(). definition is seeded here so that an option still
     * carries a definition when setDefinition is never called.
     */
    private DownloadOptionBuilder() {
        this.definition = OfflineModule.getDefinition().getMatchedName();
    }

    /**
     * The activity is only stored and passed on to the option; null is not checked.
     */
    public static DownloadOptionBuilder of(Activity activity) {
        DownloadOptionBuilder builder = new DownloadOptionBuilder();
        builder.activity = activity;
        return builder;
    }

    public DownloadOptionBuilder setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public DownloadOptionBuilder setVideoName(String videoName) {
        this.videoName = videoName;
        return this;
    }

    public DownloadOptionBuilder setGroupId(String id) {
        this.groupId = id;
        return this;
    }

    public DownloadOptionBuilder setDefinition(String definition) {
        this.definition = definition;
        return this;
    }

    public DownloadOptionBuilder setCharge(boolean charge) {
        isCharge = charge;
        return this;
    }

    public DownloadOptionBuilder setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        return this;
    }

    public DownloadOptionBuilder setCopyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    public DownloadOptionBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public DownloadOptionBuilder setOfflineLimitTime(long offlineLimitTime) {
        this.offlineLimitTime = offlineLimitTime;
        return this;
    }

    public DownloadOptionBuilder setScenes(String scenes) {
        this.scenes = scenes;
        return this;
    }

    /**
     * albumName and coverUrl reach the option, but fromDownloadOption does not copy them into the
     * record.
     */
    public DownloadOptionBuilder setAlbumName(String albumName) {
        this.albumName = albumName;
        return this;
    }

    public DownloadOptionBuilder setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public DownloadOptionBuilder setUiType(int uiType) {
        this.uiType = uiType;
        return this;
    }

    public DownloadOptionBuilder setSkipStart(long skipStart) {
        this.skipStart = skipStart;
        return this;
    }

    public DownloadOptionBuilder setSkipEnd(long skipEnd) {
        this.skipEnd = skipEnd;
        return this;
    }

    /**
     * build carries this into the option, and fromDownloadOption copies it on into
     * OfflineRecord.totalFileSize.
     */
    public DownloadOptionBuilder setTotalFileSize(long size) {
        this.totalFileSize = size;
        return this;
    }

    /**
     * Each call creates a new option, so setter calls made later don't affect options already
     * built. The definition the option constructor reads is overwritten here with the builder's
     * value.
     */
    public DownloadOption build() {
        DownloadOption option = new DownloadOption();
        option.activity = activity;
        option.vid = vid;
        option.groupId = groupId;
        option.videoName = videoName;
        option.definition = definition;
        option.isCharge = isCharge;
        option.posterUrl = posterUrl;
        option.copyright = copyright;
        option.index = index;
        option.offlineLimitTime = offlineLimitTime;
        option.scenes = scenes;
        option.albumName = albumName;
        option.coverUrl = coverUrl;
        option.noWatchRecord = noWatchRecord;
        option.uiType = uiType;
        option.skipStart = skipStart;
        option.skipEnd = skipEnd;
        option.totalFileSize = totalFileSize;
        return option;
    }

    /**
     * Its constructor is protected, so code outside this package and its subclasses gets options
     * only through build().
     */
    public static class DownloadOption {
        public Activity activity;
        public String vid;
        public String groupId;
        public String videoName;
        public String definition;

        public boolean isCharge;
        public String posterUrl;
        public String copyright;
        public int index;
        public long offlineLimitTime;

        public String scenes;
        public String albumName;

        public String coverUrl;
        public boolean noWatchRecord;

        public int uiType;
        public long skipStart;
        public long skipEnd;
        public long totalFileSize;

        /**
         * Reads the current definition again, though build replaces it straight away.
         */
        protected DownloadOption() {
            definition = OfflineModule.getDefinition().getMatchedName();
        }

        @Override
        public String toString() {
            return "OfflineDownloadOption{" +
                    "activity=" + activity +
                    ", vid='" + vid + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", videoName='" + videoName + '\'' +
                    ", definition='" + definition + '\'' +
                    ", isCharge=" + isCharge +
                    ", posterUrl='" + posterUrl + '\'' +
                    ", copyright='" + copyright + '\'' +
                    ", index=" + index +
                    ", offlineLimitTime=" + offlineLimitTime +
                    ", scenes='" + scenes + '\'' +
                    ", albumName='" + albumName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", noWatchRecord=" + noWatchRecord +
                    ", uiType=" + uiType +
                    ", skipStart=" + skipStart +
                    ", skipEnd=" + skipEnd +
                    ", totalFileSize=" + totalFileSize +
                    '}';
        }
    }
}
