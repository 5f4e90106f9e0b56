/*
 * Turns action messages from the ad action layer into calls on an AdActionCallback, then runs two
 * reporting steps for every message. onEvent maps each id2 value to at most one lifecycle
 * callback. reportWisdom forwards a smart-report action id to the callback, but only when the ad
 * item asks for that report. dispatchClick either sends a channel-specific click report for click
 * ids, or builds an effect click report and hands it to ClickDispatcher. The callback, ad item and
 * source type are fixed at construction and shared by all three steps.
 */
package com.tencent.qqlive.mediaad.controller;

import android.text.TextUtils;

import com.tencent.qqlive.mediaad.data.pause.AdPauseReportBuilder;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandler;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionMessage;
import com.tencent.qqlive.qadreport.adaction.openappaction.OpenAppResponse;
import com.tencent.qqlive.qadreport.adclick.AdClickReportInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.ClickDispatcher;

public class AdActionHandler implements ActionHandler.ActionCallback {

    /**
     * Chooses the click report channel: 6 gives "253", 5 gives "257", and any other value gives an
     * empty string, which turns off the channel-specific click report.
     */
    private int sourceType;
    private AdActionCallback callback;
    private AdInsideVideoItem adItem;

    /**
     * Receiver of the lifecycle events that onEvent picks from the message id, plus the
     * smart-report action id from reportWisdom.
     */
    public interface AdActionCallback {

        void onAdExpose();
        void onAdSkip();
        void onAdPause();
        void onAdResume();
        void onAdVideoEnd();
        void onAdComplete();
        void onAdClose();
        void reportWisdomData(String actionId);
    }

    public AdActionHandler(AdActionCallback callback, AdInsideVideoItem adItem, int sourceType){
        this.sourceType = sourceType;
        this.callback = callback;
        this.adItem = adItem;
    }

    @Override
    public void onEvent(ActionMessage msg) {
        // Ids in the first group, and ids not listed at all, trigger no callback but still pass
        // through both reporting steps below; ids 2, 6, 7 and 20 all lead to onAdResume.
        switch (msg.getId2()){
            case 1:
            case 3:
            case 5:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 16:
                break;
            case 4:
            case 9:
                if(callback != null){
                    callback.onAdPause();
                }
                break;
            case 2:
            case 6:
            case 7:
                if(callback != null){
                    callback.onAdResume();
                }
                break;
            case 15:
                if(callback != null){
                    callback.onAdExpose();
                }
                break;
            case 18:
                if(callback != null){
                    callback.onAdComplete();
                }
                break;
            case 14:
                if(callback != null){
                    callback.onAdSkip();
                }
                break;
            case 21:
                if(callback != null){
                    callback.onAdClose();
                }
                break;
            case 17:
                if(callback != null){
                    callback.onAdVideoEnd();
                }
                break;
            case 20:
                if(callback != null){
                    callback.onAdResume();
                }
                break;
        }
        // Both steps run after the switch for every message, whatever its id, so reporting also
        // happens for ids that trigger no callback.
        reportWisdom(msg);
        dispatchClick(msg);
    }

    /**
     * 广告智能化上报
     */
    private void reportWisdom(ActionMessage msg) {
        // The report needs an extra report item with needWisdomReport set; an empty action id from
        // the builder means nothing is reported.
        if(adItem != null && adItem.extraReportItem != null && adItem.extraReportItem.needWisdomReport){
            String wisdomData = AdPauseReportBuilder.getWisdomActionId(msg);
            if(callback != null && !TextUtils.isEmpty(wisdomData)){
                callback.reportWisdomData(wisdomData);
            }
        }
    }

    //处理广告点击
    private void dispatchClick(ActionMessage msg) {
        if(adItem != null){
            // Ids 19 and 8 count as clicks, and with a non-empty channel the return skips the
            // effect click dispatch; for example, id 8 with sourceType 6 sends a report on channel
            // "253" and nothing goes to ClickDispatcher.
            if(isClickAction(msg)){
                String channelId = getChannelId();
                if(!TextUtils.isEmpty(channelId)){
                    reportClick(channelId, getOpenAppParam(msg));
                    return;
                }
            }
            // Reached for non-click ids, or for click ids whose source type gives no channel; the
            // click is dispatched only when the payload is an OpenAppResponse whose clickType is
            // not -1.
            AdClickReportInfo click = AdPauseReportBuilder.buildEffectClickReport(adItem.orderItem, msg);
            if(msg != null && msg.getMessage() instanceof OpenAppResponse){
                int clickType = ((OpenAppResponse) msg.getMessage()).clickType;
                if(clickType != -1){
                    ClickDispatcher.getInstance().dispatch(click, clickType);
                }
            }
        }
    }

    //广告点击上报
    private void reportClick(String channelId, String param) {
        // When create yields null nothing is sent; the report is sent with no listener, so its
        // outcome is not observed here.
        AdClickReportInfo click = AdClickReportInfo.create(adItem.orderItem, channelId, param);
        if(click != null){
            click.sendReport((ReportListener) null);
        }
    }

    private boolean isClickAction(ActionMessage msg) {
        int action_id = msg.getId2();
        return (action_id == 19
                || action_id == 8);
    }

    //按来源类型返回上报渠道，其他类型返回空串
    private String getChannelId(){
        String channelId = "";
        if(sourceType == 6){
            channelId = "253";
        }else if(sourceType == 5){
            channelId = "257";
        }
        return channelId;
    }

    private String getOpenAppParam(ActionMessage msg){
        // Stays an empty string unless the message payload is an OpenAppResponse, in which case
        // its openAppParam is used.
        String param = "";
        if(msg != null && msg.getMessage() instanceof OpenAppResponse){
            param = ((OpenAppResponse) msg.getMessage()).openAppParam;
        }
        return param;
    }
}
