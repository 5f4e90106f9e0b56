/*
 * Chooses which pause-ad handler to build from the creative type and passes the context, trace id
 * and request info straight through to it.
 */
package com.tencent.qqlive.mediaad.pause;

import android.content.Context;

import com.tencent.qqlive.adinfo.QAdRequestInfo;

public class QAdPauseBusinessFactory {


    /**
     * 创建 视频暂停广告（vk）
     * 创建 图片暂停广告（vk）
     *
     * @param context
     * @param traceId
     * @param creativeType
     * @return
     */
    public static IPauseBusinessHandler createPauseBusinessHandler(Context context, String traceId,
                                                                   QAdRequestInfo qAdRequestInfo, int creativeType) {

        // Only creative type 14 selects the video handler; every other value, including unknown
        // ones, falls back to the image handler, so this never returns null.
        if (creativeType == 14) {
            //视频暂停广告
            return new QAdPauseVideoBusinessHandler(context, traceId, qAdRequestInfo);
        } else {
            //图片暂停广告
            return new QAdPauseImageBusinessHandler(context, traceId, qAdRequestInfo);
        }
    }
}
