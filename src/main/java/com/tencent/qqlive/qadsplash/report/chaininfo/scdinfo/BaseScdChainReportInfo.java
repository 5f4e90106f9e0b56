/*
 * Builds one funnel-step report for the splash order decision chain. It captures its values once,
 * at construction, and emits them as key/value pairs. The constructor first reads the previous
 * path as ref_status, then records this node under the subclass's report key. It then reads the
 * step, path and elapsed times from ScdRecordData before marking the finish time. ScdReportParams,
 * built through its Builder, carries the inputs, and SelectResult holds a success flag and a
 * reason code whose meaning depends on the subclass. getReportParams adds these fields to the
 * parent's map, leaving out fail_reason on success and local_cache_status when it is unknown.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.chaininfo.BaseChainReportInfo;
import com.tencent.qqlive.qadsplash.report.vr.ScdRecordData;
import com.tencent.qqlive.qadsplash.report.vr.ScdRecordType;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.Map;
import java.util.Objects;

/**
 * 双出单双报数据上报
 */
public abstract class BaseScdChainReportInfo extends BaseChainReportInfo {

    //双出单当前状态，引用时状态
    private static final String REF_STATUS_KEY = "ref_status";

    //双出单当前状态，决策时状态
    private static final String SELECT_STATUS_KEY = "select_status";

    //决策结果，成功与否
    private static final String IS_SUCCESS_KEY = "is_success";

    //决策结果，失败原因，详见：
    // OnLineBestOrderChainReportInfo.FailReason
    // OnLineRequestChainReportInfo.FailReason
    // BaseScdChainReportInfo.SelectResult.failReason
    private static final String FAIL_REASON_KEY = "fail_reason";

    //双出单漏斗当前步骤
    private static final String FUNNEL_STEP_KEY = "funnel_step";

    //双出单决策数据，决策路径
    private static final String FUNNEL_PATH_KEY = "funnel_path";

    //决策数据，之前的决策数据耗时
    private static final String PRE_TIME_CONSUMING_KEY = "pre_time_consuming";

    //决策数据，总耗时
    private static final String TIME_CONSUMING_KEY = "time_consuming";

    //双出单信息，本地是否命中
    private static final String LOCAL_CACHE_STATUS_KEY = "local_cache_status";

    /**
     * Last recorded funnel path for this scdPath, read before this node is recorded; falls back to
     * adsplash_select_normal_order when null or empty.
     */
    private String mRefStatus;

    private String mSelectStatus;
    /**
     * May be null, in which case neither is_success nor fail_reason is reported.
     */
    private SelectResult mSelectResult;

    private int mFunnelStep;
    private String mFunnelPath;
    private long mPreTimeConsuming;
    /**
     * Duration returned by SplashChainReportHelper at construction time; it comes from a different
     * source than mPreTimeConsuming, which is read from ScdRecordData.
     */
    private long mTimeConsuming;

    /**
     * Defaults to LocalCacheStatus.UNKNOWN (-1) through the params, which suppresses the
     * local_cache_status key.
     */
    private int localCacheStatus;

    /**
     * Everything is captured here, so construct the object at the moment the step completes; later
     * calls to getReportParams reuse these snapshots. getReportKey is invoked before subclass
     * fields are assigned, so overrides must not depend on subclass state, and each override here
     * returns a constant.
     */
    public BaseScdChainReportInfo(@NonNull ScdReportParams params) {
        // The parent receives only the ad report map; its first and third arguments are passed as
        // null.
        super(null, params.getAdReportParams(), null);

        String refStatus = ScdRecordData.getScdFunnelLastPath(params.scdPath);
        mRefStatus = refStatus == null || refStatus.isEmpty() ? "adsplash_select_normal_order" : refStatus;

        mSelectStatus = params.getSelectStatus();
        mSelectResult = params.getResult();

        //记录数据
        ScdRecordData.recordScdDataPath(params.isCommonNode(), params.scdPath, getReportKey());

        // These reads follow the recordScdDataPath call above and precede recordScdDataFinishTime
        // below; reordering them changes which records the step, path and cost values reflect.
        mFunnelStep = ScdRecordData.getScdFunnelStep(params.scdPath);
        mFunnelPath = ScdRecordData.getScdFunnelPath(params.scdPath);
        mPreTimeConsuming = ScdRecordData.getScdCurrentCostTime(params.scdPath);
        mTimeConsuming = SplashChainReportHelper.getCallSplashSdkDurationUntilNow();
        //手动记录结束时间
        ScdRecordData.recordScdDataFinishTime(params.isCommonNode(), params.scdPath);

        // Read straight from the private field; ScdReportParams has no getter or setter for it, so
        // it can only be set through the Builder.
        localCacheStatus = params.localCacheStatus;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        reportParams.put(REF_STATUS_KEY, mRefStatus);
        reportParams.put(SELECT_STATUS_KEY, mSelectStatus);
        // Example: SelectResult(false, 3) yields is_success "0" and fail_reason 3, while
        // SelectResult(true, 0) yields only is_success "1".
        if (mSelectResult != null) {
            reportParams.put(IS_SUCCESS_KEY, mSelectResult.isSuccess ? "1" : "0");
            if (!mSelectResult.isSuccess) {
                reportParams.put(FAIL_REASON_KEY, mSelectResult.failReason);
            }
        }
        reportParams.put(FUNNEL_STEP_KEY, mFunnelStep);
        reportParams.put(FUNNEL_PATH_KEY, mFunnelPath);
        reportParams.put(PRE_TIME_CONSUMING_KEY, mPreTimeConsuming);
        reportParams.put(TIME_CONSUMING_KEY, mTimeConsuming);
        // UNKNOWN (-1) leaves the key out entirely; NO_CACHE 0 and HAS_CACHE 1 are sent as
        // integers.
        if (localCacheStatus != LocalCacheStatus.UNKNOWN) {
            reportParams.put(LOCAL_CACHE_STATUS_KEY, localCacheStatus);
        }
        return reportParams;
    }

    /**
     * Input bundle for the constructor; adReportParams and localCacheStatus have no setters and
     * can come only from the Builder.
     */
    public static class ScdReportParams {

        /**
         * 默认为未知状态
         */
        private int localCacheStatus = LocalCacheStatus.UNKNOWN;

        private Map<String, String> adReportParams;

        private boolean isCommonNode;

        private ScdRecordType.Path scdPath;

        private String selectStatus;
        private SelectResult result;

        public Map<String, String> getAdReportParams() {
            return adReportParams;
        }

        public boolean isCommonNode() {
            return isCommonNode;
        }

        public String getSelectStatus() {
            return selectStatus;
        }

        public SelectResult getResult() {
            return result;
        }

        public void setCommonNode(boolean commonNode) {
            isCommonNode = commonNode;
        }

        public void setScdPath(ScdRecordType.Path scdPath) {
            this.scdPath = scdPath;
        }

        public void setSelectStatus(String selectStatus) {
            this.selectStatus = selectStatus;
        }

        public void setResult(SelectResult result) {
            this.result = result;
        }

        /**
         * Compares only isCommonNode, selectStatus, result and localCacheStatus; scdPath and
         * adReportParams take no part. result is compared by reference, because SelectResult does
         * not override equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ScdReportParams)) return false;
            ScdReportParams assemble = (ScdReportParams) o;
            return isCommonNode == assemble.isCommonNode &&
                    Objects.equals(selectStatus, assemble.selectStatus) &&
                    Objects.equals(result, assemble.result) &&
                    localCacheStatus == assemble.localCacheStatus;
        }

        public static class Builder {
            /**
             * 默认为未知状态
             */
            private int localCacheStatus = LocalCacheStatus.UNKNOWN;

            private Map<String, String> adReportParams;

            private boolean isCommonNode;
            private String selectStatus;
            private SelectResult result;

            private ScdRecordType.Path scdPath;

            public Builder setCommonNode(boolean commonNode) {
                isCommonNode = commonNode;
                return this;
            }

            public Builder setSelectStatus(String selectStatus) {
                this.selectStatus = selectStatus;
                return this;
            }

            public Builder setResult(SelectResult result) {
                this.result = result;
                return this;
            }

            public Builder setLocalCacheStatus(int localCacheStatus) {
                this.localCacheStatus = localCacheStatus;
                return this;
            }

            public Builder setScdPath(ScdRecordType.Path scdPath) {
                this.scdPath = scdPath;
                return this;
            }

            public Builder setAdReportParams(Map<String, String> adReportParams) {
                this.adReportParams = adReportParams;
                return this;
            }

            /**
             * Copies every builder field into a new instance, so repeated builds give separate
             * objects that share the same map, path and result references.
             */
            public ScdReportParams build() {
                ScdReportParams assemble = new ScdReportParams();
                assemble.isCommonNode = isCommonNode;
                assemble.scdPath = scdPath;
                assemble.selectStatus = selectStatus;
                assemble.result = result;
                assemble.localCacheStatus = localCacheStatus;
                assemble.adReportParams = adReportParams;
                return assemble;
            }
        }
    }

    /**
     * failReason is read against the FailReason or LocalSelectResult codes of the reporting
     * subclass, and is emitted only when isSuccess is false.
     */
    public static class SelectResult {
        public boolean isSuccess;
        public int failReason;

        public SelectResult(boolean isSuccess, int failReason) {
            this.isSuccess = isSuccess;
            this.failReason = failReason;
        }
    }

    /**
     * UNKNOWN is the default in both ScdReportParams and its Builder.
     */
    public interface LocalCacheStatus {
        //没有缓存
        public int NO_CACHE = 0;
        //有缓存
        public int HAS_CACHE = 1;
        //未知
        public int UNKNOWN = -1;
    }
}
