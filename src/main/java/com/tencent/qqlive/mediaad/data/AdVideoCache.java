/*
 * Keeps one ad video request together with its response or error and the time it was stored, and
 * decides whether a new request may reuse it. isSameRequest can only answer true after setRequest
 * and setTimestamp have both been called. A null stored request fails at once, and an unset
 * timestamp of 0 makes the age check fail.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;

public class AdVideoCache {
    private AdInsideVideoRequest request;
    private AdInsideVideoResponse response;
    private long timestamp;
    private AdErrorInfo errorInfo;

    public AdInsideVideoResponse getResponse() {
        return response;
    }

    public void setResponse(AdInsideVideoResponse response) {
        this.response = response;
    }

    public AdErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(AdErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setRequest(AdInsideVideoRequest request) {
        this.request = request;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSameRequest(AdInsideVideoRequest req) {
        boolean result = false;
        if( req == null || this.request == null ) {
            return result;
        }
        if( this.request.requestAdType != req.requestAdType ) {
            return result;
        }
        if( this.request.adVideoInfo == null || req.adVideoInfo == null ) {
            return result;
        }
        String currentVid = this.request.adVideoInfo.vid;
        String currentCoverId = this.request.adVideoInfo.coverId;
        int adVipState = this.request.adVipState;
        long now = System.currentTimeMillis();

        // A match needs the same ad type, video info on both sides, equal non-null vid and cover
        // id, an age under 600000 ms and the same VIP state. For example, a request stored at 1000
        // still matches when asked at 600999, but no longer at 601000, because 601000 - 1000 is
        // not below 600000.
        if( currentVid != null && currentVid.equals(req.adVideoInfo.vid) && currentCoverId != null && currentCoverId.equals(req.adVideoInfo.coverId)) {
            if( now - timestamp < 600000 ) {
                if(adVipState == req.adVipState) {
                    result = true;
                }
            }
        }
        return result;
    }
}
