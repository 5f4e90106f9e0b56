package com.tencent.qqlive.modules.vb.appupgrade.export;

import com.tencent.qqlive.modules.vb.appupgrade.impl.VBUpdateMethod;
import com.tencent.qqlive.ona.protocol.jce.AppUpdateResponse;

/**
 * <p>
 * 用于处理升级之前的数据注入
 */
public interface IVBUpgradeInjectManager {

    /**
     * 获取当前组件的id
     * @return componentId
     */
     int getAppId();

    /**
     * 开始升级
     * @param userClick 是否是用户点击的
    * */
    void startUpdateAction(boolean userClick);


    /**
     * 设置服务端拉取的服务端数据
     */
    void setAppUpdateResponse(AppUpdateResponse mAppUpdateResponse);

    /**
     * 显示是否要升级的页面
     */
    void showUpdateResultAction(VBUpdateMethod upgradeMethod, VBDialogInfo dialogInfo, VBUpdateInfo vbUpdateInfo, AppUpdateResponse response);

    /**
     * 释放资源
     */
    void destroy(boolean isMainProcess);

    /**
     * 开始检查更新
     */
    void startUpdateCheck(boolean isAuto, VBUpdateMethod upgradeMethod);
}
