/*
 * Publishes personalization data (portrait list, bucket, user status and flag info) and callback
 * registration by forwarding each call one-to-one to the VBPersonalizeManager held in impl. The
 * constructor gates a shared init step on a static flag and then builds this instance's manager,
 * so every method can be used as soon as construction returns. Each data type has one setter and
 * two nullable getters, a plain one and a sync one, and each maps to the manager method of the
 * same name.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.personalize.export.IVBPersonalizeCallback;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.impl.VBPersonalizeManager;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.List;

/**
 * Bound as the IVBPersonalizeService implementation; every method only forwards to impl, so
 * nullability and threading follow VBPersonalizeManager.
 */
@RServiceImpl(bindInterface = IVBPersonalizeService.class)
public class VBPersonalizeService implements IVBPersonalizeService {

    /**
     * Static and volatile so the one-time VBPersonalizeServiceInitTask.init() is shared by every instance
     * of this service, not repeated per instance.
     */
    public static volatile boolean initialized = false;
    /**
     * Public and not final, so code that reassigns it redirects every later call, and a null here
     * makes each forwarding method throw NullPointerException.
     */
    public VBPersonalizeManager impl;

    /**
     * Each instance still creates its own VBPersonalizeManager, even when the global init was already
     * done by an earlier instance.
     */
    public VBPersonalizeService() {
        // 全局初始化只执行一次
        if (!initialized) {
            VBPersonalizeServiceInitTask.init();
            // Set only after init returns normally; if init throws, the flag stays false and the
            // next construction tries the init again.
            initialized = true;
        }
        impl = new VBPersonalizeManager();
    }

    @Override
    public boolean registerCallback(IVBPersonalizeCallback personalizeCallback) {
        // The boolean comes straight from the manager; this layer adds no duplicate or null check
        // of its own.
        return impl.registerCallback(personalizeCallback);
    }

    @Override
    public boolean unregisterCallback(IVBPersonalizeCallback personalizeCallback) {
        return impl.unregisterCallback(personalizeCallback);
    }

    @Override
    public void setPortraitInfoList(List<VBPortraitInfo> list) {
        impl.setPortraitInfoList(list);
    }

    @Nullable
    @Override
    public List<VBPortraitInfo> getPortraitInfoList() {
        return impl.getPortraitInfoList();
    }

    @Nullable
    @Override
    public List<VBPortraitInfo> syncGetPortraitInfoList() {
        // The sync variant goes to the manager's own sync method rather than reusing
        // getPortraitInfoList, and the same split holds for bucket, user status and flag info.
        return impl.syncGetPortraitInfoList();
    }

    @Override
    public void setBucketInfo(VBBucketInfo vbBucketInfo) {
        impl.setBucketInfo(vbBucketInfo);
    }

    @Nullable
    @Override
    public VBBucketInfo getBucketInfo() {
        return impl.getBucketInfo();
    }

    @Nullable
    @Override
    public VBBucketInfo syncGetBucketInfo() {
        return impl.syncGetBucketInfo();
    }

    @Override
    public void setUserStatusInfo(VBUserStatusInfo vbUserStatusInfo) {
        impl.setUserStatusInfo(vbUserStatusInfo);
    }

    @Nullable
    @Override
    public VBUserStatusInfo getUserStatusInfo() {
        return impl.getUserStatusInfo();
    }

    @Nullable
    @Override
    public VBUserStatusInfo syncGetUserStatusInfo() {
        return impl.syncGetUserStatusInfo();
    }

    @Override
    public void setFlagInfo(VBFlagInfo vbFlagInfo) {
        impl.setFlagInfo(vbFlagInfo);
    }

    @Nullable
    @Override
    public VBFlagInfo getFlagInfo() {
        return impl.getFlagInfo();
    }

    @Nullable
    @Override
    public VBFlagInfo syncGetFlagInfo() {
        return impl.syncGetFlagInfo();
    }
}
