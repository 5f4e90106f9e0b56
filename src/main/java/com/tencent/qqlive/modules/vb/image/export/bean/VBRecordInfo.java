/*
 * Mutable holder for one image request's statistics: URLs, origin tags, format, encoded and
 * decoded size, timings, outcome, error and extra values. Fields are set one by one through
 * setters and read back through getters. Nothing is computed or validated, so unset fields keep
 * Java defaults (null, 0, false), and the download result starts at RESULT_NONE. toString prints
 * every field except the download result.
 */
package com.tencent.qqlive.modules.vb.image.export.bean;

import java.util.Map;

/**
 * 用于保存统计结果的图片信息
 */
public class VBRecordInfo {
    /**
     * 请求结果=无
     */
    public static final int RESULT_NONE = 0;
    /**
     * 请求结果=成功
     */
    public static final int RESULT_SUCCESS = 1;
    /**
     * 请求结果=失败
     */
    public static final int RESULT_FAIL = 2;
    /**
     * url and mOriginUrl are independent, and setting one never changes the other.
     */
    private String url;
    private String mOriginUrl;
    private String origin;
    private String originSub;
    private String format;
    private int encodedWidth;
    private int encodedHeight;
    /**
     * The success flag is separate from mIsDownloadResult. Neither setter updates the other, so
     * the two can disagree, for example success true while the result is still RESULT_NONE.
     */
    private boolean success;
    /**
     * The duration fields are stored as given. None is derived from another here; for example,
     * loadDuration is not the sum of networkDuration and decodedDuration.
     */
    private long loadDuration;
    private long renderDuration;
    /**
     * Holds the caller's map by reference, so later changes to that map show up in getExtras and
     * in toString.
     */
    private Map<String, Object> extras;
    private Throwable throwable;
    private boolean isPrefetch;
    private long networkDuration;
    private long decodedDuration;
    private long encodedSize;
    private long decodedSize;
    private int mImgViewWidth;
    /**
     * 0:无结果; 1:成功; 2:失败;
     */
    private int mIsDownloadResult = RESULT_NONE;

    public long getNetworkDuration() {
        return networkDuration;
    }

    public long getDecodedDuration() {
        return decodedDuration;
    }

    public long getEncodedSize() {
        return encodedSize;
    }

    public long getDecodedSize() {
        return decodedSize;
    }

    public void setNetworkDuration(long networkDuration) {
        this.networkDuration = networkDuration;
    }

    public void setDecodedDuration(long decodedDuration) {
        this.decodedDuration = decodedDuration;
    }

    public void setEncodedSize(long encodedSize) {
        this.encodedSize = encodedSize;
    }

    public void setDecodedSize(long decodedSize) {
        this.decodedSize = decodedSize;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getEncodedWidth() {
        return encodedWidth;
    }

    public void setEncodedWidth(int encodedWidth) {
        this.encodedWidth = encodedWidth;
    }

    public int getEncodedHeight() {
        return encodedHeight;
    }

    public void setEncodedHeight(int encodedHeight) {
        this.encodedHeight = encodedHeight;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public long getRenderDuration() {
        return renderDuration;
    }

    public void setRenderDuration(long renderDuration) {
        this.renderDuration = renderDuration;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public boolean isPrefetch() {
        return isPrefetch;
    }

    public void setPrefetch(boolean prefetch) {
        isPrefetch = prefetch;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginSub() {
        return originSub;
    }

    public void setOriginSub(String originSub) {
        this.originSub = originSub;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public void setOriginUrl(String originUrl) {
        mOriginUrl = originUrl;
    }

    public int getImgViewWidth() {
        return mImgViewWidth;
    }

    public void setImgViewWidth(int imgViewWidth) {
        mImgViewWidth = imgViewWidth;
    }

    /**
     * No range check is made, so any int is kept, not only the three RESULT_ constants.
     */
    public void setDownloadResult(int result) {
        mIsDownloadResult = result;
    }

    public int getDownloadResult() {
        return mIsDownloadResult;
    }

    @Override
    public String toString() {
        return "VBRecordInfo{" +
                "mOriginUrl='" + mOriginUrl + '\'' +
                ", mImgViewWidth=" + mImgViewWidth +
                ", success=" + success +
                ", url='" + url + '\'' +
                ", origin='" + origin + '\'' +
                ", originSub='" + originSub + '\'' +
                ", format='" + format + '\'' +
                ", encodedSize=" + encodedSize +
                ", encodedWidth=" + encodedWidth +
                ", encodedHeight=" + encodedHeight +
                ", decodedSize=" + decodedSize +
                ", loadDuration=" + loadDuration +
                ", renderDuration=" + renderDuration +
                ", networkDuration=" + networkDuration +
                ", decodedDuration=" + decodedDuration +
                ", isPrefetch=" + isPrefetch +
                ", throwable=" + throwable +
                ", extras=" + extras +
                '}';
    }
}
