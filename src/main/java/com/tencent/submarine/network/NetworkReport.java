/*
 * Handles per-request reports from the VB protobuf layer. Every report from the main or service
 * process goes to DomainManager and is logged. Only reports that PBServiceQualityReport selects
 * get account and tab-experiment headers added before being forwarded for quality reporting.
 * Platform services are looked up through RAFT on the first report that reaches the header step.
 */
package com.tencent.submarine.network;

import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBReport;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.DomainManager;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.adapter.LoginAdapter;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.InnerUserAccount;
import com.tencent.submarine.business.pb.PBServiceQualityReport;

import java.util.HashMap;
import java.util.Map;

public class NetworkReport implements IVBPBReport {
    private static final String TAG = "NetworkReport";
    private IVBNetworkService mNetworkService;
    private IVBPlatformInfoService mPlatformInfoService;
    private IVBPlatformInfoVersionInfo mVersionInfo;
    private IVBPlatformInfoDeviceInfo mDeviceInfo;

    /**
     * Each service is fetched once and cached in its field, and later calls skip any field already
     * set; the platform service is resolved first because version and device info come from it.
     */
    private void initServices() {
        if (mNetworkService == null) {
            mNetworkService = RAFT.get(IVBNetworkService.class);
        }
        if (mPlatformInfoService == null) {
            mPlatformInfoService = RAFT.get(IVBPlatformInfoService.class);
        }
        if (mVersionInfo == null) {
            mVersionInfo = mPlatformInfoService.getVersionInfo();
        }
        if (mDeviceInfo == null) {
            mDeviceInfo = mPlatformInfoService.getDeviceInfo();
        }
    }

    @Override
    public void report(VBPBReportInfo vbpbReportInfo) {
        if (vbpbReportInfo == null) {
            QQLiveLog.e(TAG, "report info is null");
            return;
        }
        // Reports from any other process are dropped before DomainManager sees them.
        if (!ProcHelper.isMainProc() && !ProcHelper.isServiceProcess()) {
            return;
        }
        // Runs before the quality filter, so DomainManager gets network info from every request,
        // whether or not it is reported.
        DomainManager.getInstance().onPostNetworkInfo(vbpbReportInfo);

        QQLiveLog.i(TAG, "report requestId:" + vbpbReportInfo.getRequestId()
                + " func:" + vbpbReportInfo.getFunc() + " proto:" + vbpbReportInfo.getHttpVersion());

        if (!PBServiceQualityReport.getInstance().isNeedReport(vbpbReportInfo)) {
            return;
        }

        Map<String, String> dftHeaders = new HashMap<>();
        initServices();

        dftHeaders.put("iWx_openid", AccountManager.getInstance().getWXOpenId());
        InnerUserAccount userAccount = LoginAdapter.getInstance().getUserAccount();

        // vuid is sent only when a user account exists, while iWx_openid above is put whatever
        // AccountManager returns.
        if (userAccount != null) {
            dftHeaders.put("vuid", userAccount.getId());
        }

        // Uses the same TransportServiceTabConfig flag the network service reads; the experiment
        // id may be null if initTabConfig never found the toggle info.
        dftHeaders.put("exchangerEnable", TransportServiceTabConfig.getInstance().isExchangerEnable() ? "exchanger" : "pb");
        dftHeaders.put("sToggleExperimentId", TransportServiceTabConfig.getInstance().getExperimentId());

        PBServiceQualityReport.getInstance().report(dftHeaders, vbpbReportInfo);
    }
}
