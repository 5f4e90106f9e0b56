/*
 * Builds the report records the share framework asks for through the ShareItemAdapter hooks. Each
 * hook hands off to a public builder that returns a new ReportAssistant with report key "share",
 * so a caller can add parameters without affecting other records.
 */
package com.tencent.videolite.android.share.impl;

import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.callback.ShareItemAdapter;

public class ShareReport extends ShareItemAdapter {
    @Override
    public Object createItem(ShareChannel share) {
        return buildClickReport(share);
    }

    @Override
    public Object createItemForState(ShareChannel channel, boolean isSuc) {
        return buildStatusReport(channel, isSuc);
    }

    @Override
    public Object createItemAlt(ShareChannel share) {
        return buildExposureReport(share);
    }

    public ReportAssistant buildClickReport(ShareChannel channel) {
        return new ReportAssistant().setExposureType().setReportKey("share");
    }


    public ReportAssistant buildExposureReport(ShareChannel channel) {
        return new ReportAssistant().setButtonClickType().setReportKey("share");
    }

    /**
     * function_status is "success" when isSuc is true and "fail" otherwise.
     */
    public ReportAssistant buildStatusReport(ShareChannel channel, boolean isSuc) {
        return new ReportAssistant().setStatusType().setReportKey("share")
                .addParam("function_status", isSuc ? "success" : "fail");
    }
}
