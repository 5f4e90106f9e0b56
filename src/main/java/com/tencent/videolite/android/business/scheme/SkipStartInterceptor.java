/*
 * Adds a configured offset to the skipStart parameter of video detail URLs passing through the
 * ActionUtils chain. It is built enabled, so ActionUtils removes it after the first open that
 * reaches it, whether or not the URL changed.
 */
package com.tencent.videolite.android.business.scheme;

import android.net.Uri;

import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.log2.TraceLog;

public class SkipStartInterceptor extends ActionInterceptor {

    /**
     * Milliseconds; truncated to whole seconds before being added.
     */
    private long skipStartMillis;

    public SkipStartInterceptor() {
        super(true);
    }

    @Override
    public Action intercept(Action originAction, boolean positive) {
        if (skipStartMillis <= 0) {
            return originAction;
        }


        if (originAction != null && originAction.url.contains("VideoDetailActivity")
            && originAction.url.contains("skipStart")) {
            Uri uri = Uri.parse(originAction.url);
            try {
                String skipStartStr = uri.getQueryParameter("skipStart");
                long rawSkipStart = Long.parseLong(skipStartStr);
                // Example: skipStart=30 with 5500 ms gives 30 + 5 = 35, and every literal
                // skipStart=30 in the URL becomes skipStart=35.
                long newSkipStart = rawSkipStart + skipStartMillis / 1000;
                String newUrl = originAction.url.replace("skipStart" + "=" + skipStartStr,
                        "skipStart" + "=" + newSkipStart);
                Action action = new Action(newUrl, originAction.reportEventId,
                        originAction.reportKey, originAction.reportParams);
                return action;
            } catch (Exception e) {
                TraceLog.illegalTraceWithCause("ShortVideoActionInterceptor", "intercept", "", e);
            }
        }
        return originAction;
    }

    /**
     * 设置跳过时间
     *
     * @param skipStart 毫秒
     */
    public void setSkipStart(long skipStart) {
        this.skipStartMillis = skipStart;
    }
}
