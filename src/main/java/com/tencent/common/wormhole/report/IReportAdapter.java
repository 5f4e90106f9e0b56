package com.tencent.common.wormhole.report;

/**
 *
 * 开发者实现并注册的上报统计信息类
 *
 */
public interface IReportAdapter {
    //获取客户端包使用情况
    int getIsRelease();
    //获取应用编号
    int getApplicationNum();
    //获取 app 版本号
    String getApplicationVersion();
    //获取网络
    String getNet();
    //获取系统版本
    String getOperationVersion();
    //获取手机型号
    String getPhoneType();
    //获取系统类型
    int getPlatform();
    //获取设备 id
    String getReportId();
}
