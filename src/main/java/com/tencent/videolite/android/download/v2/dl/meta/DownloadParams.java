/*
 * Immutable description of one download: URL, expected size, MD5, file name, path, HTTP headers
 * and extra values, with only the total and downloaded sizes changeable afterwards. Instances come
 * from DownloadParamsBuilder, started either by newBuilder with a URL or by from, which copies an
 * existing instance. The constructor resolves the file path last: an explicit builder path wins,
 * otherwise DownloadV2Module's handler derives one from the already filled fields. Getters turn
 * null strings into empty strings, so callers never see null for URL, MD5, path or name.
 */
package com.tencent.videolite.android.download.v2.dl.meta;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.download.v2.DownloadV2Module;

import java.util.HashMap;
import java.util.Map;

public class DownloadParams {

    public long getDownloadedFileSize() {
        return mDownloadedFileSize;
    }

    public void setDownloadedFileSize(long downloadedFileSize) {
        // Zero or negative sizes are ignored, so the last positive value stays; for example
        // setting 500 and then 0 leaves 500.
        if (downloadedFileSize > 0) {
            this.mDownloadedFileSize = downloadedFileSize;
        }
    }

    public String downloadUrl() {
        return StringUtils.nullToEmpty(mDownloadUrl);
    }

    public boolean isNeedIgnoreNetState() {
        return mNeedIgnoreNetState;
    }

    protected final String mDownloadUrl;
    protected long mTotalFileSize;//文件总大小
    private long mDownloadedFileSize;//已下载文件大小
    protected final String mFileMD5;//下载文件md5
    protected final String mFileName;//下载文件名字
    protected final boolean mNeedIgnoreNetState;//是否无视网络状态继续下载

    /**
     * Unlike the downloaded size, any value is accepted here, including zero or negative.
     */
    public void setTotalFileSize(long totalFileSize) {
        mTotalFileSize = totalFileSize;
    }

    public long totalFileSize() {
        return mTotalFileSize;
    }

    public String fileMD5() {
        return StringUtils.nullToEmpty(mFileMD5);
    }


    protected final String mFilePath;
    protected final HashMap<String, String> mHttpHeader;
    protected final HashMap<String, Object> mExtraMap;

    public String filePath() {
        return StringUtils.nullToEmpty(mFilePath);
    }

    public String fileName() {
        return StringUtils.nullToEmpty(mFileName);
    }

    public HashMap<String, String> httpHeader() {
        return mHttpHeader;
    }

    public HashMap<String, Object> extraMap() {
        return mExtraMap;
    }

    /**
     * Every other field is assigned before the path branch, because the handler receives this
     * partly built object and may read them; mFilePath itself is still null during that call.
     */
    protected DownloadParams(DownloadParamsBuilder builder) {
        mDownloadUrl = builder.downloadUrl;
        mTotalFileSize = builder.totalFileSize;
        mFileMD5 = builder.fileMD5;
        mFileName = builder.fileName;
        mHttpHeader = builder.httpHeader;
        mExtraMap = builder.extraMap;
        mNeedIgnoreNetState = builder.needIgnoreNetState;
        // A null or empty builder path falls through to the handler, so the path is never left
        // empty by the builder alone.
        if (TextUtils.isEmpty(builder.filePath)) {
            mFilePath = DownloadV2Module.getHandler().getName(this);
        } else {
            mFilePath = builder.filePath;
        }
    }

    /**
     * The generic parameter T lets subclass builders chain setters and keep their own type; each
     * setter casts this to T.
     */
    public static class DownloadParamsBuilder<T extends DownloadParamsBuilder> {

        public String downloadUrl = "";
        private long totalFileSize = 0;
        private String fileMD5 = "";
        private String filePath;
        private String fileName = "temp";
        private boolean needIgnoreNetState;
        private HashMap<String, String> httpHeader = new HashMap<>();

        private HashMap<String, Object> extraMap;

        /**
         * Seeds the headers with the platform's http.agent value as User-Agent, when that property
         * is non-empty.
         */
        protected DownloadParamsBuilder() {
            String userAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(userAgent)) {
                httpHeader.put("User-Agent", userAgent);
            }
        }

        public T setFileName(String fileName) {
            // Null or empty names are ignored, keeping the default "temp" or the previous name.
            if (!TextUtils.isEmpty(fileName)) {
                this.fileName = fileName;
            }
            return (T) this;
        }

        public T setFileMD5(String fileMD5) {
            this.fileMD5 = fileMD5;
            return (T) this;
        }

        public T setNeedIgnoreNetState(boolean needIgnoreNetState) {
            this.needIgnoreNetState = needIgnoreNetState;
            return (T) this;
        }

        /**
         * The first non-null call copies the input into a new map; later calls merge into it, with
         * later keys overwriting earlier ones. A null input changes nothing.
         */
        public T putExtraMap(Map<String, Object> input) {
            if(input != null) {
                if(extraMap == null) {
                    extraMap = new HashMap(input);
                } else {
                    extraMap.putAll(input);
                }
            }
            return (T) this;
        }

    }

    public static DownloadParamsBuilder newBuilder(String downloadUrl) {
        DownloadParamsBuilder builder = new DownloadParamsBuilder();
        builder.downloadUrl = AndroidUtils.getStringValue(downloadUrl, "");
        return builder;
    }

    /**
     * Copies URL, total size, MD5, path, name and the extra map. Headers restart with only the
     * User-Agent seed, and needIgnoreNetState and the downloaded size are not carried over. The
     * extra map is the source's own object, so putExtraMap on this builder adds into it. A null
     * source yields an empty builder, as newBuilder would with an empty URL.
     */
    public static DownloadParamsBuilder from(DownloadParams offlineParams) {
        DownloadParamsBuilder builder = new DownloadParamsBuilder();
        if (offlineParams != null) {
            builder.downloadUrl = AndroidUtils.getStringValue(offlineParams.downloadUrl(), "");
            builder.totalFileSize = offlineParams.totalFileSize();
            builder.fileMD5 = AndroidUtils.getStringValue(offlineParams.fileMD5(), "");
            // A non-empty copied path means the new instance keeps it instead of asking the
            // handler for one.
            builder.filePath = AndroidUtils.getStringValue(offlineParams.filePath(), "");
            builder.fileName = AndroidUtils.getStringValue(offlineParams.fileName(), "");
            builder.extraMap = offlineParams.extraMap();
        }
        return builder;
    }

    /**
     * Name, headers, extras and the ignore-net flag are left out of the text.
     */
    @Override
    public String toString() {
        return "DownloadParams{" +
                "mDownloadUrl='" + mDownloadUrl + '\'' +
                ", mTotalFileSize=" + mTotalFileSize +
                ", mFileMD5='" + mFileMD5 + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                '}';
    }
}
