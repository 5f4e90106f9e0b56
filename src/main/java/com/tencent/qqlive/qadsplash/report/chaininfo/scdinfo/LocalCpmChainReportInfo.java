/*
 * Reports the local cpm selection step and classifies a local order holder into a next funnel
 * status and a SelectResult. An order counts as selected only when it is present, non-empty,
 * resource-ready and not an intra ad. In that case the status exits the funnel; otherwise it moves
 * on to the long-term spa step.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;

//本地 cpm 订单统计
public class LocalCpmChainReportInfo extends BaseScdChainReportInfo {

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_scdfunnel_local_cpm_select";
    }

    public LocalCpmChainReportInfo(@NonNull ScdReportParams params) {
        super(params);
    }

    public interface LocalSelectResult {
        //成功选中
        public int RESULT_REASON_SUCCESS = 0;
        //cpm订单是站内广告
        public int RESULT_FAIL_REASON_IS_INTRA_AD = 1;
        //无可用cpm订单
        public int RESULT_FAIL_REASON_NOT_CPM = 2;
        //cpm订单为空
        public int RESULT_FAIL_REASON_IS_EMPTY_AD = 3;
    }

    /**
     * 更新选择原因
     *
     * @return 选择状态
     */
    public static String getLocalCpmChainReportSelectStatus(QADOrderHolder holder) {
        //订单非空
        if (holder != null && holder.originOrder != null && !OrderUtils.isEmptyOrder(holder.originOrder)) {
            //资源已存在
            if (OrderUtils.orderResourceReadyFromFile(holder.originOrder)) {
                //非站内广告
                if (!OrderUtils.isIntraAd(holder.originOrder)) {
                    return "adsplash_scdfunnel_order_select_exit";
                }
            }
        }
        // Reached for a null holder, a null or empty order, an unready resource, or an intra ad.
        return "adsplash_scdfunnel_local_longterm_spa_select";
    }

    /**
     * 获取本地cpm订单决策结果
     */
    public static SelectResult getSelectResult(QADOrderHolder holder) {
        if (holder != null && holder.originOrder != null) {
            //非空cpm
            if (!OrderUtils.isEmptyOrder(holder.originOrder)) {
                //选中，且资源已ready
                if (OrderUtils.orderResourceReadyFromFile(holder.originOrder)) {
                    // An intra ad is detected only for ready orders, so an unready intra order
                    // reports NOT_CPM.
                    if (OrderUtils.isIntraAd(holder.originOrder)) {
                        return new SelectResult(false, LocalSelectResult.RESULT_FAIL_REASON_IS_INTRA_AD);
                    }
                    return new SelectResult(true, LocalSelectResult.RESULT_REASON_SUCCESS);
                }
            }
        }
        // Missing, empty and unready orders all end here with code 2, so this method never returns
        // RESULT_FAIL_REASON_IS_EMPTY_AD.
        return new SelectResult(false, LocalSelectResult.RESULT_FAIL_REASON_NOT_CPM);
    }
}
