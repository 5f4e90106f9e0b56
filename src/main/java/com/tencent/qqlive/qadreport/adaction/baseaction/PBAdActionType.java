package com.tencent.qqlive.qadreport.adaction.baseaction;

/**
 * Action type codes shared by both handler factories. Values must stay distinct, since they are
 * switch case labels in the JCE factory and map keys in the PB factory. Universal link (5) has no
 * handler of its own in either factory and is passed through.
 */
public interface PBAdActionType {
    // 应用内H5
    int E_AD_ACTION_OPEN_H5 = 0;
    // 应用内下载
    int E_AD_ACTION_DOWNLOAD = 1;
    // JD H5
    int E_AD_ACTION_OPEN_JDH5 = 3;
    // App
    int E_AD_ACTION_OPEN_APP = 2;
    // HAP应用
    int E_AD_ACTION_OPEN_HAP = 7;
    // QD 跳转
    int E_AD_ACTION_DOUBLE_LINK_OPEN_APP = 4;
    // 微信
    int E_AD_ACTION_OPEN_WX = 100;
    // 微信小程序
    int E_AD_ACTION_OPEN_MINI_PROGRAM = 102;
    // 微信小游戏
    int E_AD_ACTION_OPEN_MINI_GAME = 104;
    // 画布挂件
    int E_AD_ACTION_OPEN_CANVAS = 103;
    // 原生页
    int E_AD_ACTION_OPEN_NATIVE_PAGE = 101;
    // 微信开放原生页（新样式）
    int E_AD_ACTION_OPEN_WX_NATIVE_PAGE = 108;
    // 迷你卖场
    int E_AD_ACTION_OPEN_VN_PAGE = 105;
    // 外部表单落地页
    int E_AD_ACTION_OPEN_EXTERNAL_FORM = 106;
    //智能跳转
    int E_AD_ACTION_INTELIGENT_JUMP = 107;
    // 平台默认透传action给客户端自己处理
    int E_AD_ACTION_NO_ACTION = 999;

    // 通用链接(universalLink)
    int E_AD_ACTION_UNIVERSAL_LINK = 5;
}
