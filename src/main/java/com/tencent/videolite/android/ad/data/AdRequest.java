/*
 * Mutable parameters for one detail ad request: the request type, the request id and an opaque
 * extra object that AdDetailRepository uses as its cache key.
 */
package com.tencent.videolite.android.ad.data;

import android.text.TextUtils;

import trpc.video_app_lite.video_ad_detail.AdReqType;

public class AdRequest {
    private AdReqType reqType;
    private String    requestId;

    /**
     * 标识本次请求
     */
    private Object extra;


    public AdReqType getReqType() {
        return reqType;
    }

    public void setReqType(AdReqType reqType) {
        this.reqType = reqType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * A valid request is non-null and has a non-empty id and a non-null type. extra is not
     * checked, so a valid request can still skip caching.
     */
    public static boolean isValid(AdRequest request) {
        return request != null && !TextUtils.isEmpty(request.requestId) && request.reqType != null;
    }
}
