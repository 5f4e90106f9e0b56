/*
 * Holds the string keys and integer codes used to build user-center ad development reports. The
 * event names go into the "ad_event" entry that the report listener sets, and the parameter-key
 * groups name the other entries of the same report map. Several groups reuse one string, such as
 * "visiblePos", "costTime" and "isUserCenterInScreen", so a map filled through either group's
 * constant ends up with one shared key.
 */
package com.tencent.qqlive.qadfeed.usercenter.devreport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only nests annotation types whose fields are implicitly public static final constants, so
 * callers read them as QAdUserCenterDevConstants.Group.NAME.
 */
public class QAdUserCenterDevConstants {
    /**
     * SOURCE retention drops the annotation at compile time, and its String constants are
     * compile-time constants inlined where they are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserCenterAdReportType {
        /**
         * Each value here becomes the event name of one listener method, so renaming a string
         * changes what the report records for that event.
         */
        String EVENT_KEY_ENTER_PAGE = "usercenterad_enter_page";
        String EVENT_KEY_BIND_DATA = "usercenterad_bind_data";
        String EVENT_KEY_ATTACH_TO_WINDOW = "usercenterad_attach_window";
        String EVENT_KEY_ON_WINDOW_VISIBLE = "usercenterad_window_visible";
        String EVENT_KEY_RECEIVE_USER_CENTER_DATA = "usercenterad_receive_usercenter_data";
        String EVENT_KEY_SEND_REQUEST = "usercenterad_send_request";
        String EVENT_KEY_RECEIVE_RESPONSE = "usercenterad_receive_response";
        String EVENT_KEY_EXIT_PAGE = "usercenterad_exit_page";
    }

    public @interface AdStatus {
        /**
         * Codes run from 0 to 8 without gaps, in the same order as the stages their names
         * describe.
         */
        int ENTERED_USER_CENTER_PAGE = 0;
        int HAS_REQUESTED_USER_DATA = 1;
        int HAS_RECEIVED_USER_DATA = 2;
        int HAS_REQUESTED_AD = 3;
        int HAS_RECEIVED_AD_SUCCEED = 4;
        int HAS_RECEIVED_AD_FAILED = 5;
        int HAS_BIND_DATA = 6;
        int HAS_ATTACHED_TO_WINDOW = 7;
        int HAS_EXIT_USER_CENTER_PAGE = 8;
    }

    // 标记用户中心广告的数据请求过程中情况的上报参数字段
    public @interface RequestParamKey {
        // 标记用户中心广告请求的场景
        String SCENE = "scene";
        // 标记广告是否能展示在屏幕之内
        String IS_USER_CENTER_IN_SCREEN = "isUserCenterInScreen";
        // 标记当前用户中心广告视图在整个用户中心的可见性
        String VISIBLE_POS = "visiblePos";
    }

    /**
     * Its "costTime", "hasAdStub" and "hasReceivedAdData" strings match keys in other groups, so
     * maps from different events share those field names.
     */
    public @interface ReceiveUserCenterDataParamKey {
        // 用户数据加载完毕时，它的使用耗时
        String COST_TIME = "costTime";
        // 此时是否有用户中心广告UI
        String HAS_AD_STUB = "hasAdStub";
        // 此时，是否有收到广告数据
        String HAS_RECEIVED_AD_DATA = "hasReceivedAdData";
        // 标记UserCenterModel的数据加载是否是来自缓存
        String IS_FROM_CACHED = "isFromCached";
        // 当前用户中心广告视图在整个用户中心的可见性
        String VISIBLE_POS = "visiblePos";
    }

    // 广告请求结束后的上报参数字段
    public @interface ResponseParamKey {
        // 广告是否请求成功
        String IS_SHOW = "isShow";
        // 当前用户中心广告视图在整个用户中心的可见性
        String VISIBLE_POS = "visiblePos";
        // 广告请求的耗时
        String COST_TIME = "costTime";
        // 请求的广告类型
        String AD_TYPE = "adType";
        // 请求拿到的广告数量
        String AD_NUM = "adNum";
        // 广告是否能展示在屏幕之内
        String IS_USER_CENTER_IN_SCREEN = "isUserCenterInScreen";
        // 广告位展示是否超时
        String DISPLAY_TIMEOUT = "displayTimeout";
        // 真正展示广告时，是否拿到了广告数据
        String HAS_RECEIVED_AD_DATA = "hasReceivedAdData";
        // 此时能否有发现UI
        String HAS_AD_STUB = "hasAdStub";
    }

    // 绑定数据时的上报参数字段
    public @interface BindDataKey {
        // 展示的广告类型
        String SHOW_AD_TYPE = "show_ad_type";
        // 当前广告视图的是否可视
        String VISIBLE_POS = "visiblePos";
        // 当前用户中心是否能展示在屏幕之内
        String IS_USER_CENTER_IN_SCREEN = "isUserCenterInScreen";
        // 拿到当前用户中心广告视图的实际展示区域内容
        String AD_VIEW_RECT = "adViewRect";
        // 屏幕Size
        String DISPLAY_SCREEN_SIZE = "displayScreenSize";
        // 绑定时到加载UserCenterModel数据的耗时时长
        String COST_TIME = "costTime";
    }

    // 进入页面时的上报参数字段
    public @interface EnterPageParams {
        // 当前广告视图在整个用户中心的可见性
        String VISIBLE_POS = "visiblePos";
        // 拿到当前用户中心广告视图的实际展示区域内容
        String AD_VIEW_RECT = "adViewRect";
        // 屏幕Size
        String DISPLAY_SCREEN_SIZE = "displayScreenSize";
        // 是否有广告
        String HAS_AD_STUB = "hasAdStub";
    }

    /**
     * Its keys are filled by the caller into the map that the listener's exit-page method then
     * reports.
     */
    public @interface ExitPageParams {
        // 当前广告视图在整个用户中心的可见性
        String VISIBLE_POS = "visiblePos";
        // 广告类型
        String AD_TYPE = "adType";
        // 当前用户中心广告视图的结束状态
        String AD_STATUS = "adStatus";
        // 当前用户中心广告视图从首次进入到结束的耗时
        String COST_TIME = "costTime";
    }
}
