/*
 * Turns each user-center ad lifecycle callback into one development report. Every public method
 * takes the caller's parameter map, stores a freshly built event under "ad_event", and passes the
 * same map to QAdDevReport.report. The caller's map is changed in place, and any earlier
 * "ad_event" value is overwritten. All events are built with the same host "0" and sampling turned
 * off, so only the event name tells them apart.
 */
package com.tencent.qqlive.qadfeed.usercenter.devreport;

import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;

import java.util.HashMap;

/**
 * Holds no fields, so calls on one instance do not depend on earlier calls or on their order.
 */
public class QAdUserCenterDevReportListener {

    /**
     * 接收到用户中心数据之后回调
     *
     * @param paramsMap 上报参数
     */
    public void onUserDataLoadFinish(HashMap<String, Object> paramsMap) {
        // A null map is skipped without any report or error, and this holds for every method in
        // the class.
        if (null == paramsMap) return;
        // Uses the receive-user-center-data event name; the map's other entries come from the
        // caller, for example the ReceiveUserCenterDataParamKey keys.
        paramsMap.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(QAdUserCenterDevConstants.UserCenterAdReportType.EVENT_KEY_RECEIVE_USER_CENTER_DATA)
                .reportHost("0").reportSample(false).build());
        startReport(paramsMap);
    }

    /**
     * 发送具体的上报数据
     * @param paramsMap 上报参数字典
     */
    private void startReport(HashMap<String, Object> paramsMap) {
        // Only onUserDataLoadFinish goes through this helper; the other methods call
        // QAdDevReport.report directly with the same effect.
        QAdDevReport.report(paramsMap);
    }

    /**
     * 请求广告
     *
     * @param paramsMap 上报参数字典
     */
    public void onUserDataAdRequest(HashMap<String, Object> paramsMap) {
        // The scene and screen-visibility entries come from the caller, for example under the
        // RequestParamKey keys, before this method adds the event.
        if (null == paramsMap) return;
        paramsMap.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(QAdUserCenterDevConstants.UserCenterAdReportType.EVENT_KEY_SEND_REQUEST)
                .reportHost("0").reportSample(false).build());
        QAdDevReport.report(paramsMap);
    }

    /**
     * 用户中心广告接收到广告拉取结束的回调
     *
     * @param paramsMap 上报参数补充
     */
    public void onUserDataAdResponse(HashMap<String, Object> paramsMap) {
        // Reused maps keep their old entries, so a map passed here after another callback still
        // carries those values except for the replaced "ad_event".
        if (null == paramsMap) return;
        paramsMap.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(QAdUserCenterDevConstants.UserCenterAdReportType.EVENT_KEY_RECEIVE_RESPONSE)
                .reportHost("0").reportSample(false).build());
        QAdDevReport.report(paramsMap);
    }

    /**
     * 进入用户中心页面时的上报
     *
     * @param paramsMap 上报参数字典
     */
    public void onEnterPage(HashMap<String, Object> paramsMap) {
        if (null == paramsMap) return;
        paramsMap.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(QAdUserCenterDevConstants.UserCenterAdReportType.EVENT_KEY_ENTER_PAGE)
                .reportHost("0").reportSample(false).build());
        QAdDevReport.report(paramsMap);
    }

    /**
     * 绑定广告数据时回调
     *
     * @param paramsMap 上报参数字典
     */
    public void onBindData(HashMap<String, Object> paramsMap) {
        if (null == paramsMap) return;
        paramsMap.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(QAdUserCenterDevConstants.UserCenterAdReportType.EVENT_KEY_BIND_DATA)
                .reportHost("0").reportSample(false).build());
        QAdDevReport.report(paramsMap);
    }

    /**
     * 用户中心AdView绑定到Window上的时候
     *
     * @param paramsMap 上报参数字典
     */
    public void onAttachToWindow(HashMap<String, Object> paramsMap) {
        if (null == paramsMap) return;
        paramsMap.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(QAdUserCenterDevConstants.UserCenterAdReportType.EVENT_KEY_ATTACH_TO_WINDOW)
                .reportHost("0").reportSample(false).build());
        QAdDevReport.report(paramsMap);
    }


    /**
     * 当View位于屏幕可视区域时回调
     * @param paramsMap 上报参数字典
     */
    public void onWindowVisible(HashMap<String, Object> paramsMap) {
        if (null == paramsMap) return;
        paramsMap.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(QAdUserCenterDevConstants.UserCenterAdReportType.EVENT_KEY_ON_WINDOW_VISIBLE)
                .reportHost("0").reportSample(false).build());
        QAdDevReport.report(paramsMap);
    }

    /**
     * 用户退出整个用户中心的时候
     *
     * @param paramsMap 上报参数字典
     */
    public void onExitPage(HashMap<String, Object> paramsMap) {
        if (null == paramsMap) return;
        paramsMap.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(QAdUserCenterDevConstants.UserCenterAdReportType.EVENT_KEY_EXIT_PAGE)
                .reportHost("0").reportSample(false).build());
        // The exit event is the last lifecycle stage; nothing here stops later calls on the same
        // instance.
        QAdDevReport.report(paramsMap);

    }
}
