/*
 * Reports the local cpd selection step under its own key. Two static helpers classify a local
 * order holder: one maps it to the next funnel status string, and the other maps it to a
 * SelectResult carrying a LocalSelectResult code. Their outputs match the selectStatus and result
 * inputs of ScdReportParams.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.vr.ScdRecordData;
import com.tencent.qqlive.qadsplash.report.vr.ScdRecordType;

//本地 cpd 订单统计
public class LocalCpdChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_local_cpd_select";
    }

    public LocalCpdChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }

    /**
     * Reason codes for getSelectResult: 0 is success, and 1 to 4 are failures.
     */
    public interface LocalSelectResult {
        //成功选中
        public int RESULT_REASON_SUCCESS = 0;
        //cpd订单资源未加载
        public int RESULT_FAIL_REASON_RES_NOT_READY = 1;
        //cpd订单是站内广告
        public int RESULT_FAIL_REASON_IS_INTRA_AD = 2;
        //无cpd订单
        public int RESULT_FAIL_REASON_IS_EMPTY_ORDER = 3;
        //没有决策成功cpd，或者没有进行决策
        public int RESULT_FAIL_REASON_NOT_CPD = 4;
    }

    /**
     * 更新选择原因
     * @param isLocal 本地订单是否命中
     * @return 选择状态
     */
    public static String getLocalCpdChainReportSelectStatus(QADOrderHolder holder, boolean isLocal) {
        // Computed up front, but used only when holder is null and isLocal is false.
        final boolean isParallel = ScdRecordData.getCurrentScdMode() == ScdRecordType.Mode.PARALLEL;
        // For a null holder, isLocal picks the local cpm status. Otherwise, parallel mode returns
        // the online request and local cpm statuses joined by #, and any other mode returns the
        // online request status alone.
        if (holder == null) {
            //本地订单被选中
            if (isLocal) {
                return "adsplash_scdfunnel_local_cpm_select";
            }
            //没有 cpd
            if (isParallel) {
                //并行模式，两个状态一起上报
                return "adsplash_scdfunnel_onlinerqst" + "#" + "adsplash_scdfunnel_local_cpm_select";
            } else {
                return "adsplash_scdfunnel_onlinerqst";
            }
        } else {
            //资源已ready
            if (OrderUtils.orderResourceReadyFromFile(holder.originOrder)) {
                if (OrderUtils.isIntraAd(holder.originOrder)) {
                    //站内广告
                    return "adsplash_scdfunnel_local_longterm_spa_select";
                } else {
                    return "adsplash_scdfunnel_order_select_exit";
                }
            }
            //资源未ready
            return "adsplash_scdfunnel_local_longterm_spa_select";
        }
    }

    /**
     * 获取本地cpd订单决策结果
     */
    public static SelectResult getSelectResult(QADOrderHolder holder) {
        // Checks run in a fixed order and the first match wins: missing order gives 4, empty 3,
        // resource not ready 1, intra ad 2, otherwise success 0. Example: an unready intra order
        // reports 1, not 2.
        if (holder == null || holder.originOrder == null) {
            return new SelectResult(false, LocalSelectResult.RESULT_FAIL_REASON_NOT_CPD);
        }
        //空cpd
        if (OrderUtils.isEmptyOrder(holder.originOrder)) {
            return new SelectResult(false, LocalSelectResult.RESULT_FAIL_REASON_IS_EMPTY_ORDER);
        } else {
            //选中，但是资源未ready
            if (!OrderUtils.orderResourceReadyFromFile(holder.originOrder)) {
                return new SelectResult(false, LocalSelectResult.RESULT_FAIL_REASON_RES_NOT_READY);
            }
            //站内广告
            if (OrderUtils.isIntraAd(holder.originOrder)) {
                return new SelectResult(false, LocalSelectResult.RESULT_FAIL_REASON_IS_INTRA_AD);
            }
            return new SelectResult(true, LocalSelectResult.RESULT_REASON_SUCCESS);
        }
    }
}
