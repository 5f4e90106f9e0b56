/*
 * Integer codes for the upgrade states passed to setUpdateStateChanged, plus a source-only APPID
 * annotation that holds two app id constants.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 升级框架-升级状态常量
 */
public class VBUpdateStateConstants {

    //升级状态
    public static final int UPDATE_STATE_NONE = 0;       //初始状态
    public static final int UPDATE_STATE_GET_INFO = 1;   //获取到升级信息
    public static final int NO_UPDATE = 2;               //无升级
    public static final int NOT_SHOW_UPDATE = 3;         //有升级但不显示
    public static final int HAS_UPDATE = 4;              //有升级
    public static final int UPDATE_STATE_UPDATING = 5;   //升级中
    public static final int UPDATE_STATE_INSTALLING_YYB = 6; //开始安装应用宝
    public static final int UPDATE_STATE_INSTALLED_YYB = 7;  //应用宝安装完成
    public static final int UPDATE_STATE_END = 8;            //升级结束
    public static final int UPDATE_STATE_FORCE_END = 9;      //强制结束

    /**
     * SOURCE retention discards the annotation after compilation; it serves only to group the id
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface APPID {
        // 普通版本appID
        int QQLIVE = 1000005;
        // 潜艇版本appID
        int SUBMARINE = 1200018;
    }

}
