/*
 * Supplies the startup configuration for the domain-name-to-IP exchanger, bound to its interface
 * through RServiceImpl. Each call builds a fresh config with one domain entry, HTTPDNS
 * credentials, a quality-event reporter and a tab-config adapter. The reporter filters events
 * through ExchangerReport, adds experiment ids, and sends them as
 * exchanger_nac_httpdns_report_android quality events. The adapter forwards each typed lookup to
 * TabManagerHelper.
 */
package com.tencent.submarine.config;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.DomainNameConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.HttpDnsConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IRequestResultReport;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IVBDomainNameIPExchangerInitConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.IVBTabConfig;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.impl.VBDomainNameIPExchangerInitConfig;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.report.ExchangerReport;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.network.TransportServiceTabConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@RServiceImpl(bindInterface = IVBDomainNameIPExchangerInitConfig.class)
public class DomainNameIPExchangerInitConfig implements IVBDomainNameIPExchangerInitConfig {

    private static final String TAG = "DomainNameIPExchangerInitConfig";

    @Override
    public VBDomainNameIPExchangerInitConfig getVBDomainNameIPExchangerInitConfig() {
        List<DomainNameConfig> domainNames = new ArrayList<>();
        domainNames.add(new DomainNameConfig("acc.service.example", true, true));
        // Looked up once per build and captured by the reporter below; a missing proxy later
        // yields an empty experiment id rather than an error.
        IBusinessData mBusinessData = ProxyContainer.get(IBusinessData.class);
        return new VBDomainNameIPExchangerInitConfig.Builder()
                .domainNames(domainNames)
                .httpDnsConfig(new HttpDnsConfig(0, "YOUR_HTTPDNS_APP_ID", "YOUR_HTTPDNS_APP_KEY"))
                .report(new IRequestResultReport() {
                    @Override
                    public void reportQualityEvent(Map<String, String> eventParams) {
                        QQLiveLog.i(TAG, "reportQualityEvent eventParams:" + eventParams);
                        // Logged before the filter, so dropped events still show up in the log.
                        if (!ExchangerReport.getInstance().needReport(eventParams)) {
                            QQLiveLog.i(TAG, "reportQualityEvent not need report");
                            return;
                        }
                        // Guards both a missing proxy and a null result, so sExperimentId is never
                        // null; sToggleExperimentId below is passed as returned.
                        String experimentId = mBusinessData != null ? mBusinessData.getClientExperimentsWithSDK() : "";
                        eventParams.put("sExperimentId", experimentId != null ? experimentId : "");
                        eventParams.put("sToggleExperimentId", TransportServiceTabConfig.getInstance().getExperimentId());
                        QualityReport.reportQualityEvent("exchanger_nac_httpdns_report_android", eventParams);
                    }
                })
                .setTabConfig(new IVBTabConfig() {
                    @Override
                    public boolean getConfigBool(String key, boolean defaultValue) {
                        return TabManagerHelper.getConfigBool(key, defaultValue);
                    }

                    @Override
                    public int getConfigInt(String key, int defaultValue) {
                        return TabManagerHelper.getConfigInt(key, defaultValue);
                    }

                    @Override
                    public JSONObject getConfigJSONObject(String key, JSONObject defaultValue) {
                        return TabManagerHelper.getConfigJSONObject(key, defaultValue);
                    }

                    @Override
                    public String getConfigString(String key, String defaultValue) {
                        return TabManagerHelper.getConfigString(key, defaultValue);
                    }
                })
                .build();
    }
}
