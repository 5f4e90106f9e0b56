/*
 * Contract for ad reporting: report sends an ad event for one cell together with its page, click
 * type, xuid, cursor and extra params, while reportAction sends an action event for a cell.
 * Callers of reportAction choose whether the work runs synchronously. Both take an Android Context
 * first.
 */
package com.tencent.videolite.android.ad.api;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.videolite.android.ad.action.params.ActionParams;

import java.util.Map;

public interface AdReporter {

    /**
     * 上报广告事件
     */
    void report(final Context context,
                final String itemId,
                final int cellType,
                final AdReport adReport,
                final String page_id,
                final String click_type,
                final String xuid,
                final String cursor,
                final Map<String, String> params);

    /**
     * @param itemId       Cell的id
     * @param paramsKey    参数键值
     * @param eventType    事件类型
     * @param sync         是否是同步执行
     */
    void reportAction(Context context, String itemId, String paramsKey, String eventType, ActionParams actionParams, boolean sync);
}
