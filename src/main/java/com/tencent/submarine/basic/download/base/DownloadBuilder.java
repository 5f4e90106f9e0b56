/*
 * Collects the parameters of one download and submits them. create sets the URL, the chainable
 * setters fill the other fields, and build hands the builder to the installed DownloadApi.start
 * and returns its int result. DownloadRecord's constructor later copies these fields.
 */
package com.tencent.submarine.basic.download.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.download.DownloadModule;
import com.tencent.submarine.basic.download.DownloadServer;
import com.tencent.submarine.basic.download.meta.Level;

import java.util.HashMap;
import java.util.Map;

public class DownloadBuilder {

    private Map<String, Object> mExtraMap;

    private Level mLevel;

    private String mOriginalMD5 = "";

    private long mOriginalSize = 0;

    private String mUrl = "";

    private String mFileName;

    private int mPrior;

    /**
     * Throws IllegalStateException if DownloadModule.init has not run yet, since the default level
     * comes from its config.
     */
    private DownloadBuilder() {
        mLevel = DownloadModule.getDownloadConfig().getDefaultDownloadLevel();
    }

    public static DownloadBuilder create(@NonNull String url) {
        DownloadBuilder builder = new DownloadBuilder();
        builder.mUrl = Utils.emptyAs(url, "");
        return builder;
    }

    public int build() {
        return DownloadServer.getApi().start(this);
    }

    /**
     * The first map is copied into a new HashMap, and later calls merge into that copy, so a newer
     * map's keys replace earlier values. A null map is ignored.
     */
    public DownloadBuilder extraMap(@NonNull Map<String, Object> map) {
        if (map != null) {
            if (mExtraMap == null) {
                mExtraMap = new HashMap<>(map);
            } else {
                mExtraMap.putAll(map);
            }
        }
        return this;
    }

    /**
     * Null or empty names are ignored, so an earlier name stays in place; getFileName returns null
     * if no name was ever set.
     */
    public DownloadBuilder fileName(@NonNull String name) {
        if (!TextUtils.isEmpty(name)) {
            mFileName = name;
        }
        return this;
    }

    public Map<String, Object> getExtraMap() {
        return mExtraMap;
    }

    public String getFileName() {
        return mFileName;
    }

    public long getFileSize() {
        return mOriginalSize;
    }

    public Level getLevel() {
        return mLevel;
    }

    public String getOriginalMD5() {
        return mOriginalMD5;
    }

    public int getPrior() {
        return mPrior;
    }

    public String getUrl() {
        return mUrl;
    }

    public DownloadBuilder level(@NonNull Level level) {
        if (level != null) {
            mLevel = level;
        }
        return this;
    }

    public DownloadBuilder originalMD5(@NonNull String md5) {
        mOriginalMD5 = Utils.emptyAs(md5, "");
        return this;
    }

    /**
     * Zero or negative sizes are ignored and the previous value is kept. For example,
     * originalSize(2048) followed by originalSize(-1) leaves 2048.
     */
    public DownloadBuilder originalSize(long size) {
        if (size > 0) {
            mOriginalSize = size;
        }
        return this;
    }

    public DownloadBuilder priorDownloader(int prior) {
        mPrior = prior;
        return this;
    }
}
