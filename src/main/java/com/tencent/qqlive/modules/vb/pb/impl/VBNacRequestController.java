/*
 * Keeps the networking layer's per-domain NAC IP lists current from two sources: a dispatch RPC
 * sent from the main process and, when the exchanger switch is on, address lists pushed by the
 * domain-name/IP exchanger. Each result becomes a map from domain to VBPBNetworkNacListInfo,
 * holding IPv4 and IPv6 lists, which is passed to VBPBNetwork.setNacList. The main process stores
 * each successful dispatch response under a KV key. Other processes register a KV listener on that
 * key and apply the same lists instead of sending their own request.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.AddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.service.IVBDomainNameIPExchanger;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.raft.raftframework.RAFT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;
import trpc.ias.accessDispQuery.DispatchUnitResult;
import trpc.ias.accessDispQuery.Endpoint;

class VBNacRequestController implements IVBDomainNameIPExchanger.ExchangerChangeListener {
    /**
     * KV key under which the main process stores the encoded DispatchResponse and on which other
     * processes listen.
     */
    private static final String KV_NAC_KEY = "naclist";

    /**
     * Endpoint type codes. Main addresses go to the front of a list and standby ones to the back;
     * endpoints with any other type are dropped.
     */
    private static final int NAC_IP_TYPE_MAIN = 1;
    private static final int NAC_IP_TYPE_STANDBY = 2;

    private IVBDomainNameIPExchanger mExchanger;
    private IVBPBListener<DispatchRequest, DispatchResponse> mNacListener;

    /**
     * Registered only outside the main process. It decodes the stored bytes as a DispatchResponse;
     * a decode failure is logged and leaves the current lists unchanged.
     */
    public OnValueChangeListener mNacUpdateListener = new OnValueChangeListener(KV_NAC_KEY) {
        @Override
        public void onValueUpdateSuccess() {
            if (updateValue == null) {
                return;
            }
            try {
                VBPBLog.i("NXNetwork_PB_Nac", "sub process receive nac update event");
                DispatchResponse result = DispatchResponse.ADAPTER.decode((byte[]) updateValue);
                setNacList(result);
            } catch (Throwable e) {
                VBPBLog.e("NXNetwork_PB_Nac", "sub process receive nac data , convert fail", e);
            }
        }

        @Override
        public void onValueUpdateFail() {

        }
    };

    /**
     * Callback for the dispatch request. A null response or a non-zero code is logged and ignored,
     * while a null code counts as success.
     */
    private IVBPBListener<DispatchRequest, DispatchResponse> createPBListener() {
        IVBPBListener<DispatchRequest, DispatchResponse> listener = new IVBPBListener<DispatchRequest, DispatchResponse>() {
            @Override
            public void onFailure(
                    int rpcError, int httpCode, DispatchRequest request,
                    DispatchResponse errResponse, Throwable cause) {
                VBPBLog.e("NXNetwork_PB_Nac", "get nac list fail, errCode :" + httpCode, cause);
            }

            @Override
            public void onSuccess(
                    int serviceCmdID, DispatchRequest request, DispatchResponse response) {
                if (response == null) {
                    VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() response is null");
                    return;
                }
                VBPBLog.i("NXNetwork_PB_Nac", response.toString());
                if (response.code != null && response.code != 0) {
                    VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() response err code :" + response.code);
                    return;
                }
                // Stored before it is applied, so processes listening on the key get the same
                // response that this process uses.
                VBPBKV.put(KV_NAC_KEY, response.encode(), true);
                setNacList(response);
            }
        };
        return listener;
    }

    /**
     * Runs once, when the holder creates the instance. The process check goes through VBPBConfig,
     * so a config implementation must be set before the first getInstance call.
     */
    public VBNacRequestController() {
        if (!VBPBConfig.isMainProcess()) {
            registerMainProcessNacUpdateListener();
        }
        VBPBLog.i("NXNetwork_PB_Nac","VBNacRequestController mExchangerEnable:"+ VBPBTabConfig.getEnableExchanger());
        // With the switch on, this object becomes an exchanger listener, and exchanger results
        // arrive through updateIPList.
        if(VBPBTabConfig.getEnableExchanger()) {
            mExchanger = RAFT.get(IVBDomainNameIPExchanger.class);
            VBPBLog.i("NXNetwork_PB_Nac","IVBDomainNameIPExchanger init");
            mExchanger.registerListener(this);
        }
    }

    public static VBNacRequestController getInstance() {
        return VBNacReuqestControllerHolder.sInstance;
    }

    /**
     * Main endpoints are inserted at index 0, so the last main endpoint seen ends up first. For
     * example, [standby A, main B, main C] gives [A], then [B, A], then [C, B, A].
     */
    private List<String> parseNacIpList(List<Endpoint> endpointList) {
        List<String> ipList = new ArrayList<>();
        for (int i = 0; i < endpointList.size(); i++) {
            Endpoint endpoint = endpointList.get(i);
            if (endpoint == null  || TextUtils.isEmpty(endpoint.ip) || endpoint.type == null) {
                continue;
            }
            if (endpoint.type == NAC_IP_TYPE_MAIN) {
                ipList.add(0, endpoint.ip);
            } else if (endpoint.type == NAC_IP_TYPE_STANDBY) {
                ipList.add(endpoint.ip);
            }
        }
        return ipList;
    }

    public void registerMainProcessNacUpdateListener() {
        VBPBKV.registerValueChangeListener(mNacUpdateListener);
    }

    /**
     * Returns false and keeps the current lists when the response has no unit results, or when
     * every entry has an empty domain or a null result. Otherwise the whole new map goes to
     * VBPBNetwork.setNacList in one call.
     */
    public boolean setNacList(DispatchResponse response) {
        Map<String, DispatchUnitResult> result = response.unitResults;
        if (result == null || result.isEmpty()) {
            VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() result is empty");
            return false;
        }
        Map<String, VBPBNetworkNacListInfo> nacListMap
                = new HashMap<>();
        for (Map.Entry<String, DispatchUnitResult> entry : result.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() nac domain is null");
                continue;
            }
            DispatchUnitResult item = entry.getValue();
            if (item == null) {
                VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() nac unit result is null");
                continue;
            }

            List<String> ipv4List = parseNacIpList(item.endpoints);
            List<String> ipv6List = parseNacIpList(item.v6Endpoints);

            VBPBNetworkNacListInfo nacNetworkInfo = new VBPBNetworkNacListInfo();
            nacNetworkInfo.putV4List(ipv4List);
            nacNetworkInfo.putV6List(ipv6List);
            nacListMap.put(key, nacNetworkInfo);
        }
        if (nacListMap.isEmpty()) {
            VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() nac map is null");
            return false;
        }
        VBPBNetwork.setNacList(nacListMap);
        return true;
    }

    @Override
    public void updateIPList(Map<String, AddressList> ipAddressListMap, boolean isDualRace) {
        if (ipAddressListMap == null) {
            VBPBLog.i("NXNetwork_PB_Nac", "updateIPList() ipAddressListMap null, reset nac list");
            VBPBNetwork.setNacList(null);
            return;
        }
        if (ipAddressListMap.isEmpty()) {
            VBPBLog.i("NXNetwork_PB_Nac", "updateIPList() ipAddressListMap empty");
            return;
        }
        Map<String, VBPBNetworkNacListInfo> nacListMap
                = new HashMap<>();
        for (Map.Entry<String, AddressList> entry : ipAddressListMap.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                VBPBLog.i("NXNetwork_PB_Nac", "updateIPList() nac domain is null");
                continue;
            }
            AddressList item = entry.getValue();
            if (item == null) {
                VBPBLog.i("NXNetwork_PB_Nac", "updateIPList() addressList is null");
                continue;
            }

            // The addresses are copied into new ArrayLists, so the stored info never holds the
            // list objects returned by AddressList.
            List<String> ipv4List = new ArrayList<>();
            ipv4List.addAll(item.getIPv4List());
            List<String> ipv6List = new ArrayList<>();
            ipv6List.addAll(item.getIPv6List());

            VBPBNetworkNacListInfo nacNetworkInfo = new VBPBNetworkNacListInfo();
            nacNetworkInfo.putV4List(ipv4List);
            nacNetworkInfo.putV6List(ipv6List);
            nacListMap.put(key, nacNetworkInfo);
        }
        if (nacListMap.isEmpty()) {
            VBPBLog.i("NXNetwork_PB_Nac", "updateIPList() nac map is null");
            return;
        }
        VBPBLog.i("NXNetwork_PB_Nac", "updateIPList() setNacList isDualRace:" + isDualRace);
        VBPBNetwork.setNacList(nacListMap);
    }

    /**
     * Clears the lists in every process first. Only the main process then sends a dispatch
     * request, and not while the network is disconnected. The default domain is appended when it
     * is missing, so domain list [a.com] with default b.com requests [a.com, b.com]. With no
     * domains and no default, nothing is sent.
     */
    public void updateNacList(VBPBNetworkState state) {
        VBPBNetwork.setNacList(null);
        if (!VBPBConfig.isMainProcess()) {
            return;
        }
        if (state == VBPBNetworkState.NETWORK_STATE_DISCONNECT) {
            VBPBLog.i("NXNetwork_PB_Nac", "update nac list cancel, network disconnect");
            return;
        }
        List<String> domainList = VBPBNetwork.getDomainList();
        if (domainList == null) {
            domainList = new ArrayList<>();
        }
        String defaultDomain = VBPBNetwork.getDomain();

        if (domainList.isEmpty() && TextUtils.isEmpty(defaultDomain)) {
            VBPBLog.i("NXNetwork_PB_Nac", "update nac list fail, domainList is empty");
            return;
        }
        if (!domainList.contains(defaultDomain) && !TextUtils.isEmpty(defaultDomain)) {
            VBPBLog.i("NXNetwork_PB_Nac", "update nac list, add default domain to domainList");
            domainList.add(defaultDomain);
        }

        mNacListener = createPBListener();
        // A random UUID goes into both the request and the log, which ties the logged domains to
        // this request.
        String UUID = java.util.UUID.randomUUID().toString();
        VBPBLog.i("NXNetwork_PB_Nac", "get nac list, UUID: " + UUID);
        for (String item : domainList) {
            VBPBLog.i("NXNetwork_PB_Nac", "get nac list, domain: " + item);
        }
        Map<String, String> tRpcField = new HashMap<>();
        // Apart from the UUID and the domain list, the request carries empty strings and an empty
        // tRPC field map.
        DispatchRequest request = new DispatchRequest("", "", UUID, domainList, "", tRpcField);
        VBPBSender.getInstance().send(request, mNacListener);
    }

    /**
     * Holder idiom: the instance is built when this class is first initialised, normally on the
     * first getInstance call. The JVM does this once and thread-safely.
     */
    public static class VBNacReuqestControllerHolder {
        private static VBNacRequestController sInstance = new VBNacRequestController();

        private VBNacReuqestControllerHolder() {}
    }
}
