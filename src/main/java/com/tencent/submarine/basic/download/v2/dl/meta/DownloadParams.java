/*
 * Holds what is needed to download one file: URL, expected size and MD5, storage path and name,
 * HTTP headers, extra data, a flag to ignore network state, and the downloaded byte count. Values
 * are gathered in the generic Builder, and the constructor reads them through the Builder's static
 * accessors. When the builder has no path, one is made by the module config from the partly built
 * instance. from() turns an existing instance back into a Builder so a changed copy can be made.
 * String getters pass their values through StringHelper.getSafely.
 */
package com.tencent.submarine.basic.download.v2.dl.meta;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个是下载文件的基本信息，主要使用了Builder 设计模式
 */
public class DownloadParams {

    /**
     * 文件基本信息，由构造函数根据 Builder 赋值
     */

    public final String mDownloadUrl;

    /**
     * Not final, because setTotalFileSize can replace it after construction, and getProgress
     * divides by it.
     */
    public long mTotalFileSize;

    public final String mFileMD5;

    /*文件的存储路径*/
    public final String mFilePath;

    public final String mFileName;

    public final HashMap<String, String> mHttpHeader;

    /*扩展信息，可以作为完全自定义扩展功能*/
    public final HashMap<String, Object> mExtraMap;

    public final boolean mNeedIgnoreNetState;

    /**
     * Starts at 0, and setDownloadedFileSize stores only positive values, so once set it never
     * returns to 0.
     */
    private long mDownloadedFileSize;

    public DownloadParams(Builder builder) {
        mDownloadUrl = builder.mUrl;
        mTotalFileSize = Builder.getOriginalSize(builder);
        mFileMD5 = Builder.getOriginalMD5(builder);
        mFileName = Builder.getFileName(builder);
        mHttpHeader = Builder.getHttpHeader(builder);
        mExtraMap = Builder.getExtraMap(builder);
        mNeedIgnoreNetState = Builder.isNeedIgnoreNetState2(builder);

        /*如果外部传递了文件路径，以外部为主*/
        if (TextUtils.isEmpty(Builder.getFilePath(builder))) {
            mFilePath = DownloadV2Module.config().makeFileName(this);
        } else {
            mFilePath = Builder.getFilePath(builder);
        }
    }

    /**
     * Copies URL, size, MD5, path, name and extra map, but not headers or the ignore-network flag.
     * The new builder gets only the default User-Agent and false. The extra map is the same
     * object, so later extraMap() calls on the builder add into the source's map. A copied
     * non-empty path is kept rather than derived again.
     */
    public static Builder from(DownloadParams downloadParams) {
        Builder builder = new Builder();
        if (downloadParams != null) {
            builder.mUrl = Utils.emptyAs(downloadParams.downloadUrl(), "");
            Builder.setOriginalSize(builder, downloadParams.totalFileSize());
            Builder.setOriginalMD5(builder, Utils.emptyAs(downloadParams.fileMD5(), ""));
            Builder.setFilePath(builder, Utils.emptyAs(downloadParams.filePath(), ""));
            Builder.setFileName(builder, Utils.emptyAs(downloadParams.fileName(), ""));
            Builder.setExtraMap(builder, downloadParams.extraMap());
        }
        return builder;
    }

    /**
     * Only the URL is set; everything else keeps Builder defaults: size 0, MD5 empty, name "temp",
     * and no path, so a path is derived.
     */
    public static Builder newBuilder(String url) {
        Builder builder = new Builder();
        builder.mUrl = Utils.emptyAs(url, "");
        return builder;
    }

    public String downloadUrl() {
        return StringHelper.getSafely(mDownloadUrl);
    }

    public HashMap<String, Object> extraMap() {
        return mExtraMap;
    }

    public String fileMD5() {
        return StringHelper.getSafely(mFileMD5);
    }

    public String fileName() {
        return StringHelper.getSafely(mFileName);
    }

    public String filePath() {
        return StringHelper.getSafely(mFilePath);
    }

    public long getDownloadedFileSize() {
        return mDownloadedFileSize;
    }

    /*获取当前的进度*/
    public float getProgress() {
        if (mTotalFileSize != 0) {
            return (mDownloadedFileSize * 100.0f) / mTotalFileSize;
        }
        return 0.0f;
    }

    public HashMap<String, String> httpHeader() {
        return mHttpHeader;
    }

    public boolean isNeedIgnoreNetState() {
        return mNeedIgnoreNetState;
    }

    /**
     * Zero and negative values are dropped, so this setter cannot reset the count to 0.
     */
    public void setDownloadedFileSize(long mDownloadedFileSize) {
        /*过滤非法数值*/
        if (mDownloadedFileSize > 0) {
            this.mDownloadedFileSize = mDownloadedFileSize;
        }
    }

    /**
     * Stored as given, unlike Builder.originalSize, which ignores non-positive values.
     */
    public void setTotalFileSize(long totalFileSize) {
        this.mTotalFileSize = totalFileSize;
    }

    @Override
    public String toString() {
        return "DownloadParams{" +
                "mDownloadUrl='" + mDownloadUrl + '\'' +
                ", mTotalFileSize=" + mTotalFileSize +
                ", mFileMD5='" + mFileMD5 + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                '}';
    }

    public long totalFileSize() {
        return mTotalFileSize;
    }

    /**
     * The self-type T lets subclasses chain their own setters; each setter returns this cast to T
     * without a check.
     */
    public static class Builder<T extends Builder> {

        /**
         * Public, unlike the other fields, which are reached through the static get and set
         * helpers below.
         */
        public String mUrl = "";

        private long mOriginalSize = 0;

        private String mOriginalMD5 = "";

        private HashMap<String, Object> mExtraMap;

        private String mFileName = "temp";

        /**
         * Null until filePath() gets a non-empty value; a null or empty path makes DownloadParams
         * derive one.
         */
        private String mFilePath;

        private boolean mNeedIgnoreNetState;

        private HashMap<String, String> mHttpHeader = new HashMap<>();

        public Builder() {
            // Starts the headers with the "http.agent" system property as User-Agent when it is
            // set.
            String availableUa = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(availableUa)) {
                mHttpHeader.put("User-Agent", availableUa);
            }
        }

        public DownloadParams build() {
            return new DownloadParams(this);
        }

        /**
         * The first call copies the map; later calls merge into it, so a repeated key takes the
         * newer value.
         */
        public T extraMap(Map<String, Object> map) {
            if (map != null) {
                if (mExtraMap == null) {
                    mExtraMap = new HashMap<>(map);
                } else {
                    mExtraMap.putAll(map);
                }
            }
            return (T) this;
        }

        public T fileName(@NonNull String fileName) {
            if (!TextUtils.isEmpty(fileName)) {
                mFileName = fileName;
            }
            return (T) this;
        }

        public T filePath(@NonNull String filePath) {
            if (!TextUtils.isEmpty(filePath)) {
                mFilePath = filePath;
            }
            return (T) this;
        }

        /**
         * Both name and value must be non-empty. A later call with the same name replaces the
         * value, including the default User-Agent.
         */
        public T httpHeader(String headerName, String headerValue) {
            if (!TextUtils.isEmpty(headerName) && !TextUtils.isEmpty(headerValue)) {
                mHttpHeader.put(headerName, headerValue);
            }
            return (T) this;
        }

        public T ignoreNetState(boolean needIgnoreNetState) {
            this.mNeedIgnoreNetState = needIgnoreNetState;
            return (T) this;
        }

        public T originalMD5(@NonNull String originalMD5) {
            this.mOriginalMD5 = Utils.emptyAs(originalMD5, "");
            return (T) this;
        }

        /**
         * Non-positive sizes are ignored, so the size stays 0 and getProgress returns 0.
         */
        public T originalSize(long originalSize) {
            if (originalSize > 0) {
                this.mOriginalSize = originalSize;
            }
            return (T) this;
        }

        /**
         * Adds every entry without the emptiness checks done by the two-argument overload.
         */
        public T httpHeader(Map<String, String> headers) {
            if (headers != null) {
                this.mHttpHeader.putAll(headers);
            }
            return (T) this;
        }

        /**
         * These static accessors let DownloadParams and from() read and write the private fields
         * directly.
         */
        public static HashMap getExtraMap(Builder builder) {
            return builder.mExtraMap;
        }

        public static String getFileName(Builder builder) {
            return builder.mFileName;
        }

        public static String getFilePath(Builder builder) {
            return builder.mFilePath;
        }

        public static HashMap getHttpHeader(Builder builder) {
            return builder.mHttpHeader;
        }

        public static boolean isNeedIgnoreNetState2(Builder builder) {
            return builder.mNeedIgnoreNetState;
        }

        public static String getOriginalMD5(Builder builder) {
            return builder.mOriginalMD5;
        }

        public static long getOriginalSize(Builder builder) {
            return builder.mOriginalSize;
        }

        /**
         * These setters skip the checks done by the chaining setters, and the map is stored by
         * reference.
         */
        public static void setExtraMap(Builder builder, HashMap extraMap) {
            builder.mExtraMap = extraMap;
        }

        public static void setFileName(Builder builder, String fileName) {
            builder.mFileName = fileName;
        }

        public static void setFilePath(Builder builder, String filePath) {
            builder.mFilePath = filePath;
        }

        public static void setOriginalMD5(Builder builder, String originalMD5) {
            builder.mOriginalMD5 = originalMD5;
        }

        public static void setOriginalSize(Builder builder, long originalSize) {
            builder.mOriginalSize = originalSize;
        }
    }

}
