package com.tencent.submarine.business.personalcenter.api;

/**
 * 具体设置项列表
 */
public enum SettingItem {

    /**
     * 返回到设置
     */
    BACK_TO_SETTINGS,

    /**
     * 返回到关于页
     */
    BACK_TO_ABOUT,

    /**
     * 返回到隐私页
     */
    BACK_TO_PRIVACY,

    /**
     * 版本查看
     */
    VERSION,

    /**
     * 评分
     */
    GRADE,

    /**
     * 投诉
     */
    PROTOCOL_COMPLAINT,

    /**
     * 服务协议
     */
    PROTOCOL_SERVICE,

    /**
     * 隐私协议
     */
    PROTOCOL_PRIVACY,

    /**
     * 举报
     */
    PROTOCOL_REPORT,

    /**
     * 隐私设置
     */
    PRIVACY_SETTING,

    /**
     * 个人信息收集与使用清单
     */
    USERINFO_LIST,

    /**
     * 个人信息保护指引
     */
    PRIVACY_INTRODUCTION,

    /**
     * 注销账号
     */
    UNREGISTER_ACCOUNT,

    /**
     * 权限设置
     */
    PERMISSION_SETTING,

    /**
     * 权限规则
     */
    PERMISSION_RULE,

    /**
     * 个性化推荐
     */
    PERSONALIZED_RECOMMENDATION,

    /**
     * 跳过片头片尾
     */
    SKIP_HEAD,

    /**
     * 网络播放
     */
    DATA_PLAY,

    /**
     * 后台小窗播放
     */
    SMALL_WINDOW_PLAY,

    /**
     * 网络下载
     */
    DATA_DOWNLOAD,

    /**
     * 消息设置
     */
    MESSAGE,

    /**
     * 关于
     */
    ABOUT,

    /**
     * 退出登录
     */
    LOGOUT,

    /**
     * AiSee
     */
    AI_SEE,

    /**
     * 清除缓存
     */
    CACHE_CLEAR,

    /**
     * 运营商套餐申请
     */
    CARRIER_APPLY,

    /**
     * 运营商套餐激活
     */
    CARRIER_ACTIVATE,

    /**
     * 个人信息收集清单
     */
    PERSONAL_INFORMATION,

    /**
     * 第三方信息共享清单
     */
    THIRD_PARTY_INFORMATION


}
