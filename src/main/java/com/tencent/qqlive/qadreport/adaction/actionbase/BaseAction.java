/*
 * Common base for ad action handlers: it keeps the context and config, an object extras map filled
 * through putExtra, and a listener that receives every event as an ActionMessage. Subclasses
 * implement doAction and can fall back to reportClick or reportEvent, which build a fresh
 * ClickActionHandler sharing this config and listener. onPrepare is an empty hook that subclasses
 * may override.
 */
package com.tencent.qqlive.qadreport.adaction.actionbase;

import android.content.Context;

import com.tencent.qqlive.qadreport.adaction.click.ClickActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAction {
    protected Context context = null;
    protected Map<String, Object> extras = new HashMap<>();
    protected Map<String, String> stringExtras = new HashMap<>();
    /**
     * Volatile so that a listener set from another thread is seen by sendEventWithData, which
     * reads it once into a local before the null check.
     */
    protected volatile ActionCallback listener;
    protected ActionConfig config;
    public BaseAction(Context context, ActionConfig config) {
        this.config = config;
        this.context = context;
        // stringExtras becomes the config's extraReport map itself, not a copy, and is null if the
        // config left that field unset.
        setStringExtras(config.extraReport);
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    /** 透传数据 */
    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }
    /** 取透传数据 */
    protected Object getExtra(String key) {
        if (null == extras) {
            return null;
        }
        return extras.get(key);
    }

    public void setStringExtras(Map<String, String> extras) {
        this.stringExtras = extras;
    }

    public interface ActionCallback {
        void onMessage(ActionMessage message);
    }

    protected void sendEvent(int event) {
        sendEventWithData(event, null);
    }

    public void sendEventWithData(int event, Object object) {
        ActionMessage actionMessage = ActionMessage.create(event, object);
        ActionCallback callback = listener;
        if (null != callback) {
            callback.onMessage(actionMessage);
        }
    }

    /**
     * 每个广告子类的动作都不一样
     * @param modelInfo 广告数据
     * @param reportCallback 上报回调
     */
    public abstract void doAction(AdReportBase modelInfo, ReportCallback reportCallback);

    protected void reportClick(AdReportBase modelInfo, ReportCallback reportCallback) {
        ClickActionHandler clickHandler = new ClickActionHandler(context, config);
        // Marks the report info with action type 2 before the click handler sends it; other report
        // types pass through unchanged.
        if (modelInfo instanceof QAdStandardClickReportInfo) {
            ((QAdStandardClickReportInfo) modelInfo).setActionType(2);
        }
        clickHandler.setListener(listener);
        clickHandler.doAction(modelInfo, reportCallback);
    }

    protected void reportEvent(String eventId) {
        ClickActionHandler clickHandler = new ClickActionHandler(context, config);
        clickHandler.setListener(listener);
        clickHandler.handleReport(eventId);
    }

    public void onPrepare() {

    }
}
