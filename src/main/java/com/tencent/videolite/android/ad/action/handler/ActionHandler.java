/*
 * Base for ad click handlers: doClick stores the context and params, and through them the
 * experiment params as extraParams, and subclasses run their own action after calling it. Events
 * reach the registered ActionListener as ActionMessage objects, and the JSON reply of a click
 * request is read into a ClickResult. delegateToWebHandler hands a click to a fresh ActionReporter
 * with the same listener, context and params.
 */
package com.tencent.videolite.android.ad.action.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.videolite.android.ad.action.message.ActionMessage;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.datamodel.AdStandardClickReportInfo;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.component.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActionHandler {

    /**
     * Volatile and copied into a local before use in dispatchEvent, so a listener cleared on
     * another thread between the check and the call is not dereferenced.
     */
    protected volatile ActionListener listener;
    protected Map<String, String> extraParams = new HashMap<>();
    protected Context context;
    protected ActionParams actionParams;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setActionParams(ActionParams actionParams) {
        this.actionParams = actionParams;
        // A null params keeps the earlier extraParams; otherwise extraParams becomes the params'
        // experimentParams, which may itself be null.
        if (actionParams != null) {
            setExtraParams(actionParams.experimentParams);
        }
    }

    /**
     * 点击广告之后跳转到其他页面，例如，原生分享、打开app等<br/>
     */
    public void doClick(Context ctx, ActionParams actionParams, AdReportBase reportInfo, ResultListener resultListener) {
        // Null params return before anything is stored, leaving the context and actionParams from
        // any earlier click in place.
        if (actionParams == null) {
            return;
        }
        this.context = ctx;
        setActionParams(actionParams);
    }

    protected void reportEvent(int type) {
        dispatchEvent(type, null);
    }

    public void dispatchEvent(int type, Object data) {
        ActionMessage msg = ActionMessage.obtain(type, data);

        ActionListener listener = this.listener;
        if (listener != null) {
            listener.onEvent(msg);
        }
    }

    protected void delegateToWebHandler(AdReportBase reportInfo, ResultListener resultListener) {
        ActionReporter handler = new ActionReporter();
        // Click type 2 is set only for a standard click report; other report kinds pass through
        // unchanged.
        if (reportInfo instanceof AdStandardClickReportInfo) {
            ((AdStandardClickReportInfo) reportInfo).setClickType(2);
        }
        handler.setListener(listener);
        handler.doClick(context, actionParams, reportInfo, resultListener);
    }

    protected ClickResult parseClickResult(String jsonResult) {
        // Null or empty input gives null, as does malformed JSON; valid JSON without a data object
        // gives a ClickResult with all fields null, and missing keys inside data become empty
        // strings through optString.
        if (TextUtils.isEmpty(jsonResult)) {
            return null;
        }
        try {
            JSONObject jsonRoot = new JSONObject(jsonResult);
            ClickResult result = new ClickResult();
            JSONObject jsonData = jsonRoot.optJSONObject("data");
            if (jsonData != null) {
                result.clickId = jsonData.optString("clickid");
                result.fmcPhone = jsonData.optString("fmcphone");
                result.desLinkUrl = jsonData.optString("dstlink");
            }
            return result;
        } catch (JSONException e) {
            LogUtil.info("QAdActionHandler", "parse, json error. json=" + jsonResult);
            e.printStackTrace();
        }
        return null;
    }

    protected static class ClickResult {
        public String clickId;
        public String fmcPhone;
        public String desLinkUrl;

        @Override
        public String toString() {
            return "clickId:" + clickId + " desLinkUrl:" + desLinkUrl + " fmcPhone:" + fmcPhone;
        }
    }

    public interface ActionListener {

        /**
         * 事件响应<br/>
         */
        void onEvent(ActionMessage msg);
    }

}
