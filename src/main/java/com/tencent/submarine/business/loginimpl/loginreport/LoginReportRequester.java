/*
 * Sends a protobuf report to the user data access service saying that a login happened at a given
 * moment, and acts on the reply. makeRequest fills the request from the current GUID, QIMEI and
 * VUID plus the moment given to the constructor. sendRequest refuses to start while an earlier
 * request is still pending, which it tracks through the inherited pbRequestId; the listener resets
 * that id to -1 when the matching reply or a failure arrives. When the reply carries a nonzero ban
 * type, the user sees a toast and is logged out through LoginServer.
 */
package com.tencent.submarine.business.loginimpl.loginreport;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineReportLogInRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineReportLogInResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineReportLoginMoment;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.BaseRequester;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.util.HashMap;
import java.util.Map;

public class LoginReportRequester extends BaseRequester<SubmarineReportLogInRequest, SubmarineReportLogInResponse> {
    public static final String TAG = "LoginReportRequester";

    /**
     * Moment of the login being reported. It is fixed per instance, so each moment needs its own
     * requester.
     */
    private final SubmarineReportLoginMoment reportMoment;

    /**
     * One listener is reused for every request of this instance and is handed out by makeListener.
     */
    private final IVBPBListener<SubmarineReportLogInRequest, SubmarineReportLogInResponse> listener =
            new IVBPBListener<SubmarineReportLogInRequest, SubmarineReportLogInResponse>() {

                @Override
                public void onFailure(int requestId, int errorCode, SubmarineReportLogInRequest protocolRequest,
                                      SubmarineReportLogInResponse protocolResponse, Throwable throwable) {
                    QQLiveLog.e(TAG, "SubmarineReportLogInRequest failed, errorCode=" + errorCode);
                    // Clearing the id lets the next sendRequest go through; without it one failed
                    // request would block all later ones.
                    pbRequestId = -1;
                }

                @Override
                public void onSuccess(int requestId, SubmarineReportLogInRequest request, SubmarineReportLogInResponse response) {
                    QQLiveLog.i(TAG, "request suc : currentId-->" + pbRequestId + "; callBackId-->" + requestId);
                    // A reply whose id no longer matches the pending request is dropped, and
                    // pbRequestId is left untouched.
                    if (pbRequestId != requestId) {
                        return;
                    }
                    if (response != null && response.accountBanned != null && response.accountBanned.banned_type != null) {
                        int type = response.accountBanned.banned_type;
                        QQLiveLog.i(TAG, "ban type : " + type + "; msg : " + response.accountBanned.remark);

                        // Type 0 means no ban here; any other value, e.g. 2, shows the ban toast
                        // and forces a logout.
                        if (type != 0) {
                            ToastHelper.showLongToast(BasicApplication.getAppContext(), "账号已被封禁");
                            LoginServer.get().doLogout();
                        }
                    } else {
                        QQLiveLog.i(TAG, "SubmarineReportLogInRequest success, but response is null.");
                    }

                    // Reset only after a matching reply, so that a new report can be sent.
                    pbRequestId = -1;
                }
            };

    public LoginReportRequester(SubmarineReportLoginMoment reportMoment) {
        this.reportMoment = reportMoment;
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.user_data_access.user_data_access/ReportLogIn";
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.user_data_access.user_data_access";
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map = new HashMap<>();
        // The request class is keyed to the response adapter, which is how the reply is decoded
        // into a SubmarineReportLogInResponse.
        map.put(SubmarineReportLogInRequest.class, SubmarineReportLogInResponse.ADAPTER);
        return map;
    }

    @NonNull
    @Override
    public IVBPBListener<SubmarineReportLogInRequest, SubmarineReportLogInResponse> makeListener() {
        return listener;
    }

    @Override
    public void sendRequest() {
        // -1 marks that no request is pending. While one is pending, the call is only logged and
        // dropped, so each instance has at most one report in flight.
        if (pbRequestId != -1) {
            QQLiveLog.i(TAG, "new request failed: currentId-->" + pbRequestId);
            return;
        }
        super.sendRequest();
    }

    @Override
    public SubmarineReportLogInRequest makeRequest() {
        IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
        IBusinessData businessData = ProxyContainer.get(IBusinessData.class);

        // Without both proxies there is no source for the GUID or the VUID, so no request is built
        // and null is returned.
        if (businessConfig == null || businessData == null) {
            return null;
        }

        String guid = businessConfig.getCurrentGUID();
        String qimei = BusinessConfigKV.KV_QIMEI36.get();
        long vuid = businessData.getVUserId();
        QQLiveLog.i(TAG, "guid:" + guid + ";;qimei:" + qimei + ";vuid:" + vuid);

        return new SubmarineReportLogInRequest.Builder()
                .guid(guid)
                .qimei(qimei)
                .omgid("")
                .vuid(vuid)
                .reportMoment(reportMoment)
                .build();
    }
}
