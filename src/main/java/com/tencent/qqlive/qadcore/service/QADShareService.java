/*
 * Share contract: shareTo sends AdShareInfo to the channel chosen by a SHARE_TYPE code, and
 * showSharePanel opens a host panel. Registered IQAdShareCallback listeners hear each result as a
 * share type paired with a SHARE_ACTION code. Every method is Optional.
 */
package com.tencent.qqlive.qadcore.service;

import android.app.Activity;

import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.service.annotation.Optional;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface QADShareService {
    interface IQAdShareCallback {
        @Retention(RetentionPolicy.SOURCE)
        @interface SHARE_ACTION {
            int SHARE_SUCCESS = 0; // 分享成功
            int SHARE_FAILED = 1; // 分享失败
            int SHARE_CANCEL = 2; // 分享取消
            int SHARE_CLICK = 3; // 点击分享
            int LAUNCH = 4; // 对于微信分享，拉起微信而已
        }

        /**
         * shareType carries a SHARE_TYPE value and action carries a SHARE_ACTION value, but
         * neither parameter is annotated, so any int compiles here.
         */
        void onShareCallback(int shareType, int action);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface SHARE_TYPE {
        int INVALID = -1;
        int REFRESH = 0;
        int WX = 1; // 微信好友、朋友圈、收藏
        int WX_FRIEND = 2; // 微信好友
        int WX_CIRCLE = 3; // 微信朋友圈
        int QQ_FRIEND = 4; // QQ好友
        int QQ_ZONE = 5; // QQ空间
        int WEIBO = 6; // 微博
        int QQ_WEIBO = 7; // QQ wei bo
        int COPY_URL = 8; //复制超链接
    }

    // 分享统一方法 -- 外部
    @Optional
    void shareTo(final int shareType, final Activity activity, final AdShareInfo customerInfo);

    @Optional
    void registerShareListener(final IQAdShareCallback shareListener);
    @Optional
    void unregisterShareListener(final IQAdShareCallback shareListener);

    @Optional
    void showSharePanel(final Activity activity, final AdShareInfo customerInfo);
}
