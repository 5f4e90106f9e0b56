/*
 * Callback used to report quality events; the constants are the event id and the property keys for
 * reports on the domain switching strategy.
 */
package com.tencent.submarine.basic.network.pb;

import androidx.annotation.NonNull;

import java.util.Map;

public interface IDomainQualityReport {

    String QUALITY_EVENT_ID_DOMAIN_STRATEGY = "switch_strategy_report";
    String QUALITY_EVENT_PARAM_DOMAIN_POLICY_ON = "toggle_domain_policy_on"; // 业务层域名选择策略总开关状态
    String QUALITY_EVENT_PARAM_DOMAIN_STRATEGY_STATE = "switch_strategy_report_state";

    /**
     * 报告event信息
     *
     * @param strExpName 上报指定event
     * @param properties 上报指定额外信息
     */
    void reportQualityEvent(@NonNull String strExpName, Map<String, String> properties);
}
