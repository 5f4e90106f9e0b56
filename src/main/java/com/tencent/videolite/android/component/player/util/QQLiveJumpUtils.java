/*
 * Opens an external video app from this one. openMarketOrDownload opens its store listing; if
 * starting that throws, it falls back to a download web page in the in-app H5 activity.
 * openQQLiveDetail opens the app's detail page through a deep link built from the VideoInfo. Both
 * intents add FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can start them.
 */
package com.tencent.videolite.android.component.player.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.log2.TraceLog;

public final class QQLiveJumpUtils {

    public static void openMarketOrDownload(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=com.tencent.qqlive");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 启动应用商店
            AopHelper.startActivityTracked(context, intent);
        } catch (Exception e) {
            // 手机没有应用商店
            Action action = new Action();
            // 打开浏览器下载安装包
            action.url = ActionUtils.baseUrlBuilder("H5BaseActivity")
                    .appendParam("url", "http://m.v.qq.com/activity/downapp_activity.html?cid=sx5xljydk45g1pp&channel=51")
                    .getUrl();
            // Any exception, not only a missing store activity, leads to this fallback.
            ActionUtils.open(context, action);
        }
    }


    // 跳转到视频详情页
    public static void openQQLiveDetail(Context context, VideoInfo videoInfo) {
        StringBuilder jumpUrl = new StringBuilder("txvideo://v.qq.com/VideoDetailActivity?");
        // A null VideoInfo produces a link that carries only the from parameter.
        if (videoInfo != null) {
            // Each present field is followed by "&", and from comes last, so the query has no
            // trailing separator. With only a vid set, it reads vid=<vid>&from=videolite.
            if (!TextUtils.isEmpty(videoInfo.getVid())) {
                jumpUrl.append("vid=");
                jumpUrl.append(videoInfo.getVid());
                jumpUrl.append("&");
            }
            if (!TextUtils.isEmpty(videoInfo.getCid())) {
                jumpUrl.append("cid=");
                jumpUrl.append(videoInfo.getCid());
                jumpUrl.append("&");
            }
            if (!TextUtils.isEmpty(videoInfo.getCoverUrl())) {
                jumpUrl.append("lid=");
                // Only the cover URL is URI-encoded; vid and cid are appended as they stand.
                jumpUrl.append(Uri.encode(videoInfo.getCoverUrl()));
                jumpUrl.append("&");
            }
        }
        jumpUrl.append("from=");
        jumpUrl.append("videolite");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl.toString()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AopHelper.startActivityTracked(context, intent);
        } catch (Exception e) {
            // A failed start is logged and not rethrown, so the caller gets no signal.
            TraceLog.illegalTrace("openQQLiveDetail", "", jumpUrl.toString());
        }
    }

}
