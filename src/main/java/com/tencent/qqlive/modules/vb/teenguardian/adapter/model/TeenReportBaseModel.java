/*
 * Base for the play-time report models. report sends a channel's time and record, the record
 * methods manage what a model keeps per channel, and IReportListener receives the result.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.model;

import com.tencent.qqlive.modules.vb.teenguardian.adapter.data.PlayTimeRecord;
import com.tencent.qqlive.ona.modelv2.common.CommonModel;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianReportRequest;

/**
 * @Description: 青少年模式播放时长上报请求基类
 */

public abstract class TeenReportBaseModel<T extends Object> extends CommonModel<T> {

    /**
     * request is typed as the JCE request; the PB model always passes null.
     */
    public interface IReportListener {
        void onReportFinish(int errCode, TeenGuardianReportRequest request, Object response);
    }

    public abstract void report(String channelId, long time, PlayTimeRecord record);

    public abstract PlayTimeRecord getReportRecord(String channelId);

    public abstract void removeReportRecord(String channelId);

}
