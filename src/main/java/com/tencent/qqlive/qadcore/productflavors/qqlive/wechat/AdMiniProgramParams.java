/*
 * Two plain holders for a mini program launch: Req carries what to open plus the tracking data,
 * and Resp carries the launch outcome. Req is what IMiniProgramLauncher.launchMiniProgram takes,
 * and Resp is what its callback delivers. Each toString prints every field, for logging.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

/**
 * 广告拉起微信小程序/小游戏的请求与结果。
 */
public class AdMiniProgramParams {

    public static class Req {
        /**
         * 小程序原始 id（userName）。
         */
        public String mAppId;
        public String mPath;
        /**
         * 小程序版本：0 正式版，1 开发版，2 体验版。
         */
        public int mEnvironment;
        public String mToken;
        public String mAdTraceData;
        /**
         * 预下载的小程序包信息（JSON 数组）。
         */
        public String mPackageInfo;
        /**
         * Kept apart from mAppId, which holds the original id.
         */
        public String mWxaAppId;

        @Override
        public String toString() {
            return "Req{appId=" + mAppId + ", path=" + mPath + ", env=" + mEnvironment
                    + ", token=" + mToken + ", adTraceData=" + mAdTraceData
                    + ", wxaAppId=" + mWxaAppId + ", packageInfo=" + mPackageInfo + "}";
        }
    }

    public static class Resp {
        /**
         * Judged by AdOpenMiniProgramUtils.isSuccess, where 0, 1 and 2 count as success.
         */
        public int mErrCode;
        public String mErrStr;
        /**
         * 是否通过外链（跳出到微信）拉起。
         */
        public boolean mOutLine;
        public String mExtMsg;

        @Override
        public String toString() {
            return "Resp{errCode=" + mErrCode + ", errStr=" + mErrStr + ", outLine=" + mOutLine
                    + ", extMsg=" + mExtMsg + "}";
        }
    }
}
