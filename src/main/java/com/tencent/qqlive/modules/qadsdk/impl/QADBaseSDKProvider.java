/*
 * String-keyed registry of SDK-side services, with typed getters for the event, player and view
 * entries under fixed keys. Subclasses fill the registry in initServices.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADEventSDKService;
import com.tencent.qqlive.modules.qadsdk.export.IQADPlayerSDKService;
import com.tencent.qqlive.modules.qadsdk.export.IQADSDKProvider;
import com.tencent.qqlive.modules.qadsdk.export.IQADViewSDKService;

import java.util.HashMap;
import java.util.Map;

public abstract class QADBaseSDKProvider implements IQADSDKProvider {
    /**
     * 服务容器
     * */
    public final Map<String, Object> mServices = new HashMap<>();

    public void addService(String serviceKey, Object service) {
        mServices.put(serviceKey, service);
    }

    public <S extends IQADEventSDKService> S getEventService() {
        // Returns null until a service is added under this exact key. The result type is inferred
        // at the call site and is not checked.
        return getService("sdk_service_event");
    }

    public <S extends IQADPlayerSDKService> S getPlayerService() {
        return getService("sdk_service_player");
    }

    public <S extends IQADViewSDKService> S getViewService() {
        return getService("sdk_service_view");
    }

    @Override
    public <S> S getService(String serviceKey) {
        return (S) mServices.get(serviceKey);
    }

    public abstract void initServices();
}
