/*
 * Holds the host-side services a card controller uses: the player, view and event services in
 * their own fields, plus a string-keyed map for any others. The constructor fills the three fields
 * by calling the abstract init methods, so each subclass supplies them at construction time. The
 * typed getters cast to whatever subtype the caller asks for.
 */
package com.tencent.qqlive.modules.qadsdk.impl;

import com.tencent.qqlive.modules.qadsdk.export.IQADEventHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.export.IQADPlayerHostService;
import com.tencent.qqlive.modules.qadsdk.export.IQADViewHostService;

import java.util.HashMap;
import java.util.Map;

public abstract class QADBaseHostProvider implements IQADHostProvider {
    /**
     * 播放器服务
     * */
    public IQADPlayerHostService mQADPlayerHostService;
    /**
     * UI服务
     * */
    public IQADViewHostService mIQADViewHostService;
    /**
     * 事件处理服务
     * */
    public IQADEventHostService mIQADEventHostService;
    /**
     * 服务容器
     * */
    private final Map<String, Object> mServices = new HashMap<>();

    public QADBaseHostProvider() {
        // These abstract calls run inside the superclass constructor, before any subclass field
        // initializers run. An implementation must not depend on its own fields being set yet.
        setQADEventHostService(initQADEventHostService());
        setQADPlayerHostService(initQADPlayerHostService());
        setQADViewHostService(initQADViewHostService());
    }

    public void addService(String serviceKey, Object service) {
        // A repeated key replaces the earlier service, and HashMap also accepts a null key or
        // value.
        mServices.put(serviceKey, service);
    }

    public void setQADEventHostService(IQADEventHostService iadEventHostService) {
        mIQADEventHostService = iadEventHostService;
    }

    public void setQADPlayerHostService(IQADPlayerHostService adPlayerHostService) {
        mQADPlayerHostService = adPlayerHostService;
    }

    public void setQADViewHostService(IQADViewHostService iadViewHostService) {
        mIQADViewHostService = iadViewHostService;
    }

    public <S extends IQADEventHostService> S getQADEventHostService() {
        // The cast is unchecked: asking for the wrong subtype compiles, but fails with a
        // ClassCastException where the result is assigned.
        return (S)mIQADEventHostService;
    }

    public <S extends IQADPlayerHostService> S getQADPlayerHostService() {
        return (S)mQADPlayerHostService;
    }

    public <S extends IQADViewHostService> S getQADViewHostService() {
        return (S)mIQADViewHostService;
    }

    @Override
    public <P> P getService(String serviceKey) {
        // Returns null for an unknown key. As with the typed getters, the cast is not checked.
        return (P)mServices.get(serviceKey);
    }

    public abstract IQADEventHostService initQADEventHostService();

    public abstract IQADPlayerHostService initQADPlayerHostService();

    public abstract IQADViewHostService initQADViewHostService();
}
