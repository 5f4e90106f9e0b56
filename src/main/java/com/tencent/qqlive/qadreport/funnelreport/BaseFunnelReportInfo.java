package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the landing-page funnel reports sent through {@link ChainVrReporter}. Subclasses add
 * their own params to the map built here.
 */
public abstract class BaseFunnelReportInfo<T extends BaseFunnelReportInfo> implements IChainReportInfo {
    private static final String BUSINESS_KEY = "business";
    private static final String BUSINESS_VALUE = "ad";
    private static final String REPORT_STATUS_KEY = "report_status";

    private static final String PAGE_LAND_ID_KEY = "page_land_id";
    private static final String CLICK_JUMP_TYPE_KEY = "click_jump_type";
    protected int mReportStatus;
    protected T mThis = (T) this;
    private String mPageLandId;
    private int mClickJumpType;
    private Map<String, ?> mBasicParams;

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(BUSINESS_KEY, BUSINESS_VALUE);
        params.put(REPORT_STATUS_KEY, mReportStatus);
        // The id and click type of the page landing this report belongs to, and that landing's
        // own parameters, which do not replace the keys above.
        if (mPageLandId != null) {
            params.put(PAGE_LAND_ID_KEY, mPageLandId);
        }
        params.put(CLICK_JUMP_TYPE_KEY, mClickJumpType);
        if (mBasicParams != null) {
            for (Map.Entry<String, ?> entry : mBasicParams.entrySet()) {
                if (entry.getKey() != null && !params.containsKey(entry.getKey())) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }

    public T setID(String pageLandId) {
        mPageLandId = pageLandId;
        return mThis;
    }

    public T setClickJumpType(int clickJumpType) {
        mClickJumpType = clickJumpType;
        return mThis;
    }

    public T setBasicParams(Map<String, ?> basicParams) {
        mBasicParams = basicParams;
        return mThis;
    }

    public T setReportStatus(int reportStatus) {
        mReportStatus = reportStatus;
        return mThis;
    }
}
