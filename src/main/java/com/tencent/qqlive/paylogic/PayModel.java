/*
 * Defines the pay-state check contract: a listener is set, checkPayState is called, and the answer
 * arrives as onShouldPay or onFinish, each carrying a PayStateInfo. PayStateInfo gathers the ids,
 * pay types and fetched response for one check. Its toString shows payInfo only in debug mode,
 * through the user-info proxy.
 */
package com.tencent.qqlive.paylogic;

import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoResponse;

public interface PayModel {
    void setListener(PayModelListener listener);

    void checkPayState(String cid, String vid, int vidPayType, int cidPayType, int productType);

    /**
     * cid, vid, vidPayType, payInfo and tryPlayTime are public, while cidPayType and productType
     * are visible only inside this package.
     */
    class PayStateInfo {
        public NewGetVideoPayInfoResponse payInfo;
        public int vidPayType;
        int cidPayType;
        public String vid;
        public String cid;
        int productType;

        public int tryPlayTime;

        /**
         * In debug mode this calls getUserInfoProxy().getDisplayText, so that proxy must be set
         * whenever debug is on; otherwise payInfo is left out.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("cid=")
                    .append(cid)
                    .append(",vid=")
                    .append(vid)
                    .append(",vidPayType=")
                    .append(vidPayType)
                    .append(",cidPayType=")
                    .append(cidPayType)
                    .append(",productType=")
                    .append(productType)
                    .append(",tryPlayTime=")
                    .append(tryPlayTime)
                    .append(",");
            sb.append(PayLogicConfig.isDebug() ? "payInfo=" + PayLogicConfig.getUserInfoProxy().getDisplayText(payInfo) : "");
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * For one check a listener gets one of these calls; PayLogicModelV2 may call again later when
     * a refresh or successful payment repeats the request.
     */
    interface PayModelListener {
        void onShouldPay(PayStateInfo payStateInfo);

        void onFinish(int errCode, PayStateInfo payStateInfo);
    }
}
