/*
 * Sends a PB verify request for teen guardian play reporting and forwards the outcome to the
 * IReportListener given at construction. Unlike the JCE model it keeps no records: getReportRecord
 * always returns null and removeReportRecord does nothing.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.model;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.data.PlayTimeRecord;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model.TeenGuardianVerifyRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsResponse;

/**
 * @Description: 基于PB协议的青少年模式播放时长上报请求
 */

public class PBTeenGuardianReportModel<T extends Object> extends TeenReportBaseModel<T> {

    private TeenGuardianVerifyRequest request;
    private IReportListener teenReportListener;
    /**
     * Both callbacks pass a null request, so the listener cannot read a serial id or times from
     * it; success is sent as errCode 0.
     */
    private IVBPBListener<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse> listener = new IVBPBListener<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse>() {

        @Override
        public void onFailure(int requestId, int errorCode, GetSubmarineTeenFeedsRequest getSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse getSubmarineTeenFeedsResponse, Throwable throwable) {
            if (teenReportListener != null) {
                teenReportListener.onReportFinish(errorCode, null, getSubmarineTeenFeedsResponse);
            }
        }

        @Override
        public void onSuccess(int requestId, GetSubmarineTeenFeedsRequest getSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse getSubmarineTeenFeedsResponse) {
            if (teenReportListener != null) {
                teenReportListener.onReportFinish(0, null, getSubmarineTeenFeedsResponse);
            }
        }
    };

    public PBTeenGuardianReportModel(IReportListener reportListener) {
        teenReportListener = reportListener;
    }

    /**
     * Sends a new verify request on every call, with no check for a request already pending; the
     * channel, time and record are not put into it.
     */
    @Override
    public void report(String channelId, long time, PlayTimeRecord record) {
        request = new TeenGuardianVerifyRequest(listener);
        request.sendRequest();
    }

    @Override
    public PlayTimeRecord getReportRecord(String channelId) {
        return null;
    }

    @Override
    public void removeReportRecord(String channelId) {
    }

    @Override
    public Object sendRequest() {
        return null;
    }
}
