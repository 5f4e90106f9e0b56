/*
 * Reports play time over JCE and hands the outcome to an IReportListener through
 * HandlerUtils.post. report stores the channel, time and unrecorded time in fields that
 * sendRequest copies into the request. It also keeps the record in a map by channel until
 * removeReportRecord drops it. Only one request is sent at a time, tracked by the inherited
 * mRequestId, which onProtocolRequestFinish clears.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.model;

import androidx.annotation.RestrictTo;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.data.PlayTimeRecord;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianReportRequest;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianReportResponse;
import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 基于JCE协议的青少年模式播放时长上报请求
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class JceTeenGuardianReportModel extends TeenReportBaseModel<TeenGuardianReportResponse> {

    private IReportListener iReportListener;

    /**
     * Overwritten by each report call; both sendRequest and the busy-case failure callback build
     * their request from these values.
     */
    private String serialId;
    private long reportTime;                            // 上报时间
    private long unRecordedTime;                        // 未统计时间

    private Map<String, PlayTimeRecord> timeMap = new HashMap<>();

    public JceTeenGuardianReportModel(IReportListener listener) {
        iReportListener = listener;
    }

    /**
     * record must be non-null. While a request is pending, the record is still stored, but nothing
     * is sent: the caller gets errCode -1 with a request built from this call's values.
     */
    @Override
    public void report(String channelId, long time, PlayTimeRecord record) {
        serialId = channelId;
        reportTime = time;
        unRecordedTime = record.getUnRecordedTime();

        timeMap.put(channelId, record);
        if (mRequestId == null) {
            loadData();
        } else {
            // 上一次请求未结束，本次直接按失败回调
            onReportFinish(-1, getTeenGuardianReportRequest(), null);
        }
    }

    private TeenGuardianReportRequest getTeenGuardianReportRequest() {
        TeenGuardianReportRequest req = new TeenGuardianReportRequest();
        req.serialID = serialId;
        req.reportTime = reportTime;
        req.unRecordedTime = unRecordedTime;

        return req;
    }

    /**
     * requestObj must be the Integer request id; any other type throws ClassCastException.
     */
    @Override
    public void cancelRequest(Object requestObj) {
        ProtocolManager.getInstance().cancelRequest((Integer) requestObj);
    }

    /**
     * Drops the callback when no listener is set or when the request is not a
     * TeenGuardianReportRequest, such as a null request.
     */
    private void onReportFinish(int errCode, final JceStruct request, final TeenGuardianReportResponse response) {
        if (iReportListener != null && request instanceof TeenGuardianReportRequest) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    iReportListener.onReportFinish(errCode, (TeenGuardianReportRequest)request, response);
                }
            });
        }
    }

    /**
     * Returns null for a channel with no stored record.
     */
    @Override
    public PlayTimeRecord getReportRecord(String channelId) {
        if (timeMap.containsKey(channelId)) {
            return timeMap.get(channelId);
        }
        return null;
    }

    @Override
    public void removeReportRecord(String channelId) {
        if (timeMap.containsKey(channelId)) {
            timeMap.remove(channelId);
        }
    }

    /**
     * Clears mRequestId so that the next report call sends a new request instead of failing at
     * once.
     */
    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        mRequestId = null;
        onReportFinish(errCode, request, (TeenGuardianReportResponse)response);
    }

    @Override
    public Object sendRequest() {
        TeenGuardianReportRequest req = getTeenGuardianReportRequest();

        int requestId = ProtocolManager.createRequestId();
        return ProtocolManager.getInstance().sendRequest(requestId, req, this);
    }
}
