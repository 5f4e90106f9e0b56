/*
 * Implements IVBNetworkService as a thin facade: each method forwards its arguments to the
 * VBNetworkServiceManager obtained in the constructor and returns that manager's result unchanged.
 * The constructor first runs VBNetworkServiceInitTask.ensureInit, so the module has been
 * configured before the manager is fetched. Only sendJsonRequest alters its input, by tagging the
 * request body as JSON. The front/background listener calls map onto the manager's stage-change
 * listener methods.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkServiceManager;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBRequestBodyContentType;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.List;
import java.util.Map;

/**
 *Description: API 暴露的实现类
 */
@RServiceImpl(bindInterface = IVBNetworkService.class)
public class VBNetworkService implements IVBNetworkService {

    /**
     * Target of every forwarded call; assigned once in the constructor and not reassigned
     * afterwards.
     */
    private VBNetworkServiceManager mVBNetworkManager;

    public VBNetworkService() {
        // Must run before getInstance below: ensureInit configures the module from any registered
        // IVBNetworkInitConfig, or from defaults, and returns at once when initialization has
        // already happened, so creating several instances repeats no setup.
        VBNetworkServiceInitTask.ensureInit();
        mVBNetworkManager = VBNetworkServiceManager.getInstance();
    }

    @Override
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener listener,
            Map<String, String> taskType) {
        mVBNetworkManager.sendRequest(request, listener, taskType);
    }

    @Override
    public void sendJsonRequest(VBNetworkRequest request, IVBNetworkListener listener,
            Map<String, String> taskType) {
        // The content type is set on the caller's own request object, so it stays JSON if that
        // same request is later passed to sendRequest. A null request skips the tagging and is
        // handed to the manager as is, leaving null handling to it.
        if (request != null) {
            request.setContentType(VBRequestBodyContentType.JSON);
        }
        mVBNetworkManager.sendRequest(request, listener, taskType);
    }

    @Override
    public void registerNetworkStateListener(IVBNetworkStateListener netStateListener) {
        mVBNetworkManager.registerNetworkStateListener(netStateListener);
    }

    @Override
    public void cancel(int requestID) {
        mVBNetworkManager.cancel(requestID);
    }

    @Override
    public boolean isRunning(int requestID) {
        return mVBNetworkManager.isRunning(requestID);
    }

    @Override
    public String getServerDomain() {
        return mVBNetworkManager.getDefaultServerDomain();
    }

    @Override
    public VBNetworkState getNetworkState(Context context) {
        return mVBNetworkManager.getNetworkState(context);
    }

    @Override
    public String getClientV4Ip() {
        return mVBNetworkManager.getClientV4Ip();
    }

    @Override
    public String getClientV6Ip() {
        return mVBNetworkManager.getClientV6Ip();
    }

    @Override
    public int getOperatorType() {
        return mVBNetworkManager.getOperatorType();
    }

    @Override
    public int getAutoIncrementId() {
        return mVBNetworkManager.getAutoIncrementId();
    }

    @Override
    public List<String> getDomainList() {
        return mVBNetworkManager.getDomainList();
    }

    @Override
    public void registerFrontBackgroundListener(
            IVBNetworkFrontBackgroundListener iVBNetworkFrontBackgroundListener) {
        // Front/background listeners are stored by the manager as stage-change listeners; removal
        // goes through the matching unregisterStageChangeListener below.
        mVBNetworkManager.registerStageChangeListener(iVBNetworkFrontBackgroundListener);
    }

    @Override
    public void unregisterFrontBackgroundListener(IVBNetworkFrontBackgroundListener iVBNetworkFrontBackgroundListener) {
        mVBNetworkManager.unregisterStageChangeListener(iVBNetworkFrontBackgroundListener);
    }

    @Override
    public void unregisterNetworkStateListener(IVBNetworkStateListener netStateListener) {
        mVBNetworkManager.unregisterNetworkStateListener(netStateListener);
    }

    @Override
    public void setNacList(Map<String, VBNetworkNacListInfo> nacListMap) {
        mVBNetworkManager.setNacList(nacListMap);
    }

    @Override
    public void setNacList(Map<String,
            VBNetworkNacListInfo> nacListMap, boolean isDefault) {
        mVBNetworkManager.setNacList(nacListMap,isDefault);
    }

    @Override
    public void startMonitor() {
        mVBNetworkManager.startMonitor();
    }
}
