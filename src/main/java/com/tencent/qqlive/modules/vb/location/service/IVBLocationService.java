package com.tencent.qqlive.modules.vb.location.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.location.export.IVBLocationCallBack;
import com.tencent.qqlive.modules.vb.location.export.VBAreaMode;
import com.tencent.qqlive.modules.vb.location.export.VBLocationInfo;
import com.tencent.raft.raftannotation.RService;

/**
 * Registered through RAFT for every process with scope Prototype. VBLocationService is the
 * implementation bound to it, and getLocationInfo may return null, so callers must check before
 * reading fields.
 */
@RService(scope = "Prototype", process = "ALL")
public interface IVBLocationService {

    /**
     * 使能所有接口
     * @param enable enable = true 时开启所有位置相关功能
     *               enable = false 时关闭所有位置相关功能
     */
    void setEnable(boolean enable);

    /**
     * 设置当前进程是否是主进程
     * @param isMain
     */
    void setMainProcess(boolean isMain);

    /**
     * 设置区域模式
     * @param areaMode
     */
    void setAreaMode(@VBAreaMode int areaMode);

    /**
     * 手动查询位置接口
     */
    void refreshLocationInfo();

    /**
     * 设置是否自动进行位置查询
     * @param autoRefresh
     */
    void setAutoRefreshLocation(boolean autoRefresh);

    /**
     *  获取位置信息
     *
     * @return 位置信息
     */
    @Nullable
    VBLocationInfo getLocationInfo();

    /**
     * 注册监听位置更新的回调接口
     * 不再需要时需要手动调用unregisterCallBack
     *
     * @param callBack 定位信息回调
     * @return true表示注册成功 false表示因为某些原因失败
     */
    boolean registerCallBack(IVBLocationCallBack callBack);



    /**
     * 注销监听位置更新的回调接口
     *
     * @param callBack 定位信息回调
     * @return true表示注销成功 false表示因为某些原因失败
     */
    boolean unregisterCallBack(IVBLocationCallBack callBack);
}
