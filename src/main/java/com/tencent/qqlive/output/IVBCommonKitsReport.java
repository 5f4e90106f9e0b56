/*
 * Defines the reporting contract that `VBCommonReportUtils` forwards to: running actions,
 * reporting view and user events, tagging pages with ids, parameters and exposure rates, and
 * looking up reference-element data for a view id.
 */
package com.tencent.qqlive.output;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.Action;
import com.tencent.qqlive.protocol.pb.Block;

import java.util.Map;

public interface IVBCommonKitsReport {
    /**
     * Event name string that callers can pass to the report methods.
     */
    String push_toast_exposure = "push_toast_exposure";

    void doAction(Action action, Context context);

    void reportEvent(String eventName, View reportView, Map<String, ?> data);

    void reportUserEvent(String eventName, String... extarParms);

    void reportFeedGetAdSuccess(Block block);

    void traversePage(View rootView);

    void setPageExposureMinRate(Object page, double minRate);

    void setPageId(@Nullable Object page, @Nullable String pageId);

    void setPageParams(@Nullable Object page, @Nullable Map<String, ?> params);

    /**
     * May return null when no reference-element data exists for `viewId`.
     */
    @Nullable
    Map<String, Object> getReportRefEle(String viewId);
}
