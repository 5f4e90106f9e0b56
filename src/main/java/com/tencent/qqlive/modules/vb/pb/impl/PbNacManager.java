/*
 * Fetches a dispatch list for one domain and hands the resulting IPs to NetworkFacade. refresh
 * builds a DispatchRequest from NetworkFacade.getUserAgent() and getGuid() and sends it through
 * PbRequestManager. The callback from createNacCallback then turns each DispatchUnitResult into a
 * NacConfig of v4 and v6 IP lists and passes them to NetworkFacade.registerHosts. One instance is
 * shared through a lazy holder, and the latest callback is kept in a field.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.NacConfig;
import com.tencent.qqlive.modules.vb.pb.export.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;
import trpc.ias.accessDispQuery.DispatchUnitResult;
import trpc.ias.accessDispQuery.Endpoint;

class PbNacManager {

    /**
     * Held strongly here because PbRequestTask keeps only a WeakReference to its callback. Without
     * this field the anonymous callback could be collected before the response arrives, and the
     * result would be dropped. Each refresh replaces it.
     */
    private RequestCallback<DispatchRequest, DispatchResponse> callback;

    private PbNacManager() {

    }

    public static PbNacManager getInstance() {
        return PbNacManagerHolder.instance;
    }

    void refresh() {
        // Runs before any check, so registerHosts(null) is called even when refresh gives up early
        // below.
        NetworkFacade.registerHosts(null);

        String domain = NetworkFacade.getUserAgent();
        if (TextUtils.isEmpty(domain)) {
            PbLogHolder.logDebug("NXNetwork_PB_Nac", "update nac list fail, domain is null");
            return;
        }

        // Created before the IP check, so the field is replaced even when no request ends up being
        // sent.
        callback = createNacCallback(domain);

        String clientV4Ip = NetworkFacade.getGuid();
        if (TextUtils.isEmpty(clientV4Ip)) {
            PbLogHolder.logWarning("NXNetwork_PB_Nac", "update nac list fail, client v4 ip is null");
            return;
        }

        String uuid = UUID.randomUUID().toString();

        PbLogHolder.logDebug("NXNetwork_PB_Nac", "get nac list, domain:" + domain + " ,clientV4Ip:" + clientV4Ip + " ,UUID:" + uuid);

        List<String> svrNameList = new ArrayList<>();
        svrNameList.add(domain);

        HashMap<String, String> accessInfo = new HashMap<>();
        accessInfo.put("userIp", clientV4Ip);

        // Only the UUID, the one-element server name list and the userIp access entry are filled;
        // the other string arguments are empty.
        DispatchRequest request = new DispatchRequest("", "", uuid, svrNameList, "", accessInfo);
        PbRequestManager.getInstance().sendRequest(request, callback);
    }

    private RequestCallback<DispatchRequest, DispatchResponse> createNacCallback(String domain) {
        return new RequestCallback<DispatchRequest, DispatchResponse>() {

            @Override
            public void onResponse(int requestId, DispatchRequest request, DispatchResponse response) {
                PbLogHolder.logDebug("NXNetwork_PB_Nac", String.valueOf(response));
                if (response == null) {
                    PbLogHolder.logDebug("NXNetwork_PB_Nac", "onSuccess() response is null");
                    return;
                }

                // A null code is treated like 0, so only an explicit nonzero code stops
                // processing.
                if (response.code != null && response.code != 0) {
                    PbLogHolder.logDebug("NXNetwork_PB_Nac", "onSuccess() response err code :" + response.code);
                    return;
                }

                Map<String, DispatchUnitResult> dispatchUnitResultMap = response.unitResults;
                if (dispatchUnitResultMap == null || dispatchUnitResultMap.isEmpty()) {
                    PbLogHolder.logDebug("NXNetwork_PB_Nac", "onSuccess() result is empty");
                    return;
                }

                Map<String, NacConfig> nacConfigMap = new HashMap<>();
                for (Map.Entry<String, DispatchUnitResult> entry : dispatchUnitResultMap.entrySet()) {
                    if (TextUtils.isEmpty(entry.getKey())) {
                        PbLogHolder.logDebug("NXNetwork_PB_Nac", "onSuccess() nac domain is null");
                        continue;
                    }

                    DispatchUnitResult dispatchUnitResult = entry.getValue();
                    if (dispatchUnitResult == null) {
                        PbLogHolder.logDebug("NXNetwork_PB_Nac", "onSuccess() nac unit result is null");
                        continue;
                    }

                    List<String> v4Ips = extractIps(dispatchUnitResult.endpoints);
                    List<String> v6Ips = extractIps(dispatchUnitResult.v6Endpoints);

                    NacConfig nacConfig = new NacConfig();
                    nacConfig.setIps(v4Ips);
                    nacConfig.setV6Ips(v6Ips);

                    nacConfigMap.put(domain, nacConfig);
                }

                // Empty when every entry had an empty key or a null value; this response then
                // registers nothing.
                if (nacConfigMap.isEmpty()) {
                    PbLogHolder.logDebug("NXNetwork_PB_Nac", "onSuccess() nac map is null");
                    return;
                }

                NetworkFacade.registerHosts(nacConfigMap);
            }

            @Override
            public void onError(int requestId, int err, DispatchRequest request, DispatchResponse response, Throwable error) {
                PbLogHolder.logErrorWithThrowable("NXNetwork_PB_Nac", "get nac list fail, errCode :" + err, error);
            }
        };
    }

    /**
     * Orders IPs so that type 1 endpoints go to the front and type 2 to the back; other types,
     * null endpoints and empty IPs are dropped. Example: [A type 2, B type 1, C type 2, D type 1]
     * gives [D, B, A, C], because each later type 1 is inserted ahead of the earlier ones.
     */
    private List<String> extractIps(List<Endpoint> endpoints) {
        List<String> ips = new ArrayList<>();
        for (int i = 0; i < endpoints.size(); i++) {
            Endpoint endpoint = endpoints.get(i);
            if (endpoint == null || TextUtils.isEmpty(endpoint.ip)) {
                continue;
            }

            if (endpoint.type == 1) {
                ips.add(0, endpoint.ip);
            } else if (endpoint.type == 2) {
                ips.add(endpoint.ip);
            }
        }
        return ips;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance, and class initialization
     * runs once even under concurrent first calls.
     */
    private static class PbNacManagerHolder {
        private static PbNacManager instance = new PbNacManager();
    }
}
