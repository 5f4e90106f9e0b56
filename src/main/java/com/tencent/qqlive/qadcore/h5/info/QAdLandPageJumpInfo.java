/*
 * An immutable bundle of seven values: a JS API name, H5 report info, a download item, a URL
 * string, retain-dialog info, a reward task id and a max-view flag. Callers fill a Builder, either
 * through its chained add* methods or by assigning its public fields directly, and then call
 * build(). The constructor copies each builder field once. After that, the values are only
 * readable through getters, because the class has no setters. Fields that were never set stay
 * null, and the flag stays false.
 */
package com.tencent.qqlive.qadcore.h5.info;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo;

public class QAdLandPageJumpInfo {

    private String mJsApiName;
    private QAdH5ReportInfo mQAdH5ReportInfo;
    /**
     * Final fields are assigned only in the constructor. The other fields are effectively fixed
     * too, since nothing outside the constructor writes them.
     */
    private final AdDownloadItem mDownloadItem;
    private final String mXjWxNativeUrl;
    private QAdRetainDialogInfo mRetainDialogInfo;
    private String mRewardTaskId;
    private boolean mIsMaxView;

    /**
     * Copies references, not the objects behind them, so a report info or download item changed
     * elsewhere is seen here too. The constructor is public, so a Builder can also be passed in
     * directly instead of calling build().
     */
    public QAdLandPageJumpInfo(Builder builder) {
        mQAdH5ReportInfo = builder.mQAdH5ReportInfo;
        mJsApiName = builder.mJsApiName;
        mDownloadItem = builder.mDownloadItem;
        mXjWxNativeUrl = builder.mXjWxNativeUrl;
        mRetainDialogInfo = builder.mRetainDialogInfo;
        mRewardTaskId = builder.mRewardTaskId;
        mIsMaxView = builder.mIsMaxView;
    }

    public AdDownloadItem getDownloadItem() {
        return mDownloadItem;
    }

    public String getJsApiName() {
        return mJsApiName;
    }

    public QAdH5ReportInfo getQAdH5ReportInfo() {
        return mQAdH5ReportInfo;
    }

    public QAdRetainDialogInfo getRetainDialogInfo() {
        return mRetainDialogInfo;
    }

    public String getRewardTaskId() {
        return mRewardTaskId;
    }

    public String getXjWxNativeUrl() {
        return mXjWxNativeUrl;
    }

    public boolean isMaxView() {
        return mIsMaxView;
    }
    
    /**
     * Fields are public, so they may be set without the add* methods. Each add* method returns
     * this so that calls can be chained.
     */
    public static class Builder {
        public String mJsApiName;
        public QAdH5ReportInfo mQAdH5ReportInfo;
        public AdDownloadItem mDownloadItem;
        public String mXjWxNativeUrl;
        public QAdRetainDialogInfo mRetainDialogInfo;
        public String mRewardTaskId;
        public boolean mIsMaxView;

        public Builder addJsApiName(String jsApiName) {
            this.mJsApiName = jsApiName;
            return this;
        }

        public Builder addQAdH5ReportInfo(QAdH5ReportInfo QAdH5ReportInfo) {
            this.mQAdH5ReportInfo = QAdH5ReportInfo;
            return this;
        }

        public Builder addDownloadItem(AdDownloadItem downloadItem) {
            this.mDownloadItem = downloadItem;
            return this;
        }

        public Builder addXjWxNativeUrl(String xjWxNativeUrl) {
            this.mXjWxNativeUrl = xjWxNativeUrl;
            return this;
        }

        public Builder addRetainDialogInfo(QAdRetainDialogInfo retainDialogInfo) {
            this.mRetainDialogInfo = retainDialogInfo;
            return this;
        }

        public Builder addRewardTaskId(String rewardTaskId) {
            this.mRewardTaskId = rewardTaskId;
            return this;
        }

        public Builder addIsMaxView(boolean isMaxView) {
            this.mIsMaxView = isMaxView;
            return this;
        }

        /**
         * Each call returns a fresh instance taken from the builder's current values. One builder
         * can therefore produce several instances, and changing it later does not alter objects
         * already built.
         */
        public QAdLandPageJumpInfo build() {
            return new QAdLandPageJumpInfo(this);
        }
    }
}
