/*
 * Holds the outcome of one web app page request as a Parcelable, so it can be passed between
 * Android components: an error code and message, two integer flags, the requested URL, start and
 * end times, and the app ID. Fields are public and most also have getters and setters; appId is
 * reached only as a field. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WebAppPageResult implements Parcelable {
    public int errorCode;
    public String errorMessage;
    public int useLocalPackage;
    public int webViewType;
    public String requestUrl;
    public long startTime;
    public long endTime;
    // 小程序ID
    public String appId;

    public WebAppPageResult() {

    }

    public long getEndTime() {
        return endTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getUseLocalPackage() {
        return useLocalPackage;
    }

    public int getWebViewType() {
        return webViewType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUseLocalPackage(int useLocalPackage) {
        this.useLocalPackage = useLocalPackage;
    }

    public void setWebViewType(int webViewType) {
        this.webViewType = webViewType;
    }

    @Override
    public String toString() {
        return "WebAPPPageResult{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", useLocalPackage=" + useLocalPackage +
                ", webViewType=" + webViewType +
                ", requestUrl='" + requestUrl + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", appId='" + appId + '\'' +
                '}';
    }

    /**
     * Android finds this static field by name when unparcelling; it delegates each record to the
     * Parcel constructor and allocates typed arrays for batches.
     */
    public static final Creator<WebAppPageResult> CREATOR = new Creator<WebAppPageResult>() {

        @Override
        public WebAppPageResult createFromParcel(Parcel source) {
            return new WebAppPageResult(source);
        }

        @Override
        public WebAppPageResult[] newArray(int size) {
            return new WebAppPageResult[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only ints, longs and strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly; a new
        // field has to be added at the same position in both, or every field after it is read from
        // the wrong offset.
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.useLocalPackage);
        dest.writeInt(this.webViewType);
        dest.writeString(this.requestUrl);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.appId);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A string written as null comes back as
     * null, so errorMessage, requestUrl and appId may be null after unparcelling.
     */
    public WebAppPageResult(Parcel source) {
        this.errorCode = source.readInt();
        this.errorMessage = source.readString();
        this.useLocalPackage = source.readInt();
        this.webViewType = source.readInt();
        this.requestUrl = source.readString();
        this.startTime = source.readLong();
        this.endTime = source.readLong();
        this.appId = source.readString();
    }
}
