/*
 * Contract the App implements to supply report values. The getters return one String, int or
 * boolean each. The three set methods take maps of dynamic params for a single event, for
 * non-realtime reporting and for realtime reporting.
 */
package com.tencent.qqlive.module.videoreport.dtreport.api;

import java.util.Map;

/**
 * App 提供的公共参数.
 */
public interface IDTParamProvider {
    String getAccountID();

    String getActiveInfo();

    String getAdCode();

    String getCallFrom();

    String getCallScheme();

    String getFactoryChannelId();

    String getModifyChannelId();

    String getGuid();

    String getMainLogin();

    String getOaid();

    String getOmgbzid();

    String getQQ();

    String getQQOpenID();

    String getSIMType();

    int getStartType();

    String getTid();

    String getWbOpenID();

    String getWxOpenID();

    String getWxUnionID();

    boolean isColdStart();

    /**
     * Takes the event id, so the params given can differ from one event to another.
     */
    void setEventDynamicParams(String eventId, Map<String, Object> params);

    void setNonRealtimePublicDynamicParams(Map<String, Object> params);

    void setRealtimePublicDynamicParams(Map<String, Object> params);
}
