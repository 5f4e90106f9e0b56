/*
 * Carries the data for inserting one video item into a feed. A Builder collects ids, display text,
 * creator fields, playback callbacks, a report map, and the adapter and data provider. build()
 * wraps that builder in a FeedsInsertParams whose getters read straight from it. Because the
 * builder itself is kept rather than copied, any setter called on it after build() is seen through
 * every object built from it.
 */
package com.tencent.submarine.business.mvvm.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;

import java.util.HashMap;
import java.util.Map;

public class FeedsInsertParams {
    /**
     * Public negative int keys published with the params; nothing in this class reads them.
     */
    public static final int INSERT_EXTRA_KEY_IS_OFFLINE = -1;
    public static final int INSERT_EXTRA_KEY_VIDEO_FORMAT = -2;

    /**
     * The live builder, not a snapshot, so every getter returns the builder's current field value.
     */
    private Builder params;

    /**
     * Private, so instances are only made by Builder.build().
     */
    private FeedsInsertParams(@NonNull Builder params) {
        this.params = params;
    }

    public Runnable getAbortPlayerResumeRunnable() {
        return params.abortPlayerResumeRunnable;
    }

    public String getCid() {
        return params.cid;
    }

    public String getCreatorId() {
        return params.creatorId;
    }

    public String getCreatorImage() {
        return params.creatorImage;
    }

    public String getCreatorName() {
        return params.creatorName;
    }

    public ModuleFeedsAdapter getFeedsAdapter() {
        return params.feedsAdapter;
    }

    public String getFormat() {
        return params.format;
    }

    public boolean getIsOfflineVideo() {
        return params.isOfflineVideo;
    }

    public String getLid() {
        return params.lid;
    }

    public ModuleDataProvider getModuleDataProvider() {
        return params.moduleDataProvider;
    }

    /**
     * Returns the builder's map object itself, so entries a caller adds change it for this params
     * and the builder alike; it is null if reportMap(null) was called.
     */
    public Map<String, String> getReportMap() {
        return params.reportMap;
    }

    public Runnable getStartPlayCurrentRunnable() {
        return params.startPlayCurrentRunnable;
    }

    public String getStartTime() {
        return params.startTime;
    }

    public String getSubtitle() {
        return params.subtitle;
    }

    public String getTitle() {
        return params.title;
    }

    public String getVid() {
        return params.vid;
    }

    public boolean isFeed() {
        return params.isFeed;
    }

    /**
     * Null unless creatorLabelText was set, unlike most text getters, which default to an empty
     * string.
     */
    public String getCreatorLabel() {
        return params.creatorLabelText;
    }

    public static class Builder {

        /**
         * Text fields start as empty strings so getters give "" when a setter is never called;
         * passing null to a setter overrides this and the getter then returns null.
         */
        private String cid = "";
        private String vid = "";
        private String lid = "";
        private String startTime = "";
        private String title = "";
        private String subtitle = "";
        private String creatorId = "";
        private String creatorName = "";
        private String creatorImage = "";
        private boolean isOfflineVideo = false;
        /**
         * format, both runnables, the adapter, the provider and creatorLabelText default to null,
         * so readers must handle them being absent.
         */
        private String format = null;
        /**
         * Each builder starts with its own empty map, so getReportMap is non-null unless
         * reportMap(null) is called.
         */
        private Map<String, String> reportMap = new HashMap<>();
        private Runnable startPlayCurrentRunnable = null;
        private Runnable abortPlayerResumeRunnable = null;
        private ModuleFeedsAdapter feedsAdapter = null;
        private ModuleDataProvider moduleDataProvider = null;
        private String creatorLabelText;
        private boolean isFeed = false;

        /**
         * May be called more than once; all results share this builder's state.
         */
        public FeedsInsertParams build() {
            return new FeedsInsertParams(this);
        }

        public Builder cid(@Nullable String cid) {
            this.cid = cid;
            return this;
        }

        /**
         * NonNull on this and the other setters is only an annotation; a null argument is stored
         * as given.
         */
        public Builder vid(@NonNull String vid) {
            this.vid = vid;
            return this;
        }

        public Builder lid(@Nullable String lid) {
            this.lid = lid;
            return this;
        }

        public Builder startTime(@Nullable String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder title(@Nullable String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder creatorId(@Nullable String creatorId) {
            this.creatorId = creatorId;
            return this;
        }

        public Builder creatorName(@Nullable String creatorName) {
            this.creatorName = creatorName;
            return this;
        }

        public Builder creatorImage(@Nullable String creatorImage) {
            this.creatorImage = creatorImage;
            return this;
        }

        public Builder isOfflineVideo(boolean isOfflineVideo) {
            this.isOfflineVideo = isOfflineVideo;
            return this;
        }

        public Builder format(String format) {
            this.format = format;
            return this;
        }

        public Builder reportMap(@Nullable Map<String, String> reportMap) {
            this.reportMap = reportMap;
            return this;
        }

        public Builder startPlayCurrentRunnable(@NonNull Runnable startPlayCurrentRunnable) {
            this.startPlayCurrentRunnable = startPlayCurrentRunnable;
            return this;
        }

        public Builder abortPlayerResumeRunnable(@NonNull Runnable abortPlayerResumeRunnable) {
            this.abortPlayerResumeRunnable = abortPlayerResumeRunnable;
            return this;
        }

        public Builder feedsAdapter(@NonNull ModuleFeedsAdapter feedsAdapter) {
            this.feedsAdapter = feedsAdapter;
            return this;
        }

        public Builder moduleDataProvider(@NonNull ModuleDataProvider provider) {
            this.moduleDataProvider = provider;
            return this;
        }

        public Builder creatorLabelText(@Nullable String creatorLabelText) {
            this.creatorLabelText = creatorLabelText;
            return this;
        }

        /**
         * Defaults to false and is read back through isFeed().
         */
        public Builder isFeed(boolean isFeed) {
            this.isFeed = isFeed;
            return this;
        }
    }
}
