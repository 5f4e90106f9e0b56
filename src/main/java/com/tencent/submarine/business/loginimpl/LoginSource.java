package com.tencent.submarine.business.loginimpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录来源，仅用来上报
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoginSource {
    // 自动登录 token过期 自动拉起登录dialog
    int TOKEN_OVERDUE = 1;
    // 用来设置页面 用户信息页面 自选页 点赞请求的内部登录
    int SETTING_PAGE = 2;
    // 用户信息也
    int PERSONAL_CENTER_PAGE = 3;
    // 首页
    int HOME_PAGE = 4;
    // h5页面调用客户的登录
    int WEB_VIEW = 5;
    //首页金币收益
    int HOME_GOLD = 6;
    // 首页红包收益
    int HOME_REDENVELOPE = 7;
    // 挽留弹窗
    int HOME_RETAIN = 8;
    // 小游戏免审核登录
    int MINI_GAME = 9;
    // 在首页收藏按钮
    int HOME_FAVORITE = 10;
    // 用户点击返回键时，展示的邀请新用户弹窗
    int HOME_BACK_PRESSED_INVITE_FRIEND_DIALOG = 11;
    // 青少年模式验证短信弹窗
    int TEEN_GUARDIAN_VERIFY = 12;
    // 首页暂停广告弹窗
    int HOME_PAUSE_AD = 13;
    // 现金提现引导弹窗
    int HOME_WITH_DRAW_GUIDE_DIALOG = 14;
    // 金币赚钱宝箱
    int HOME_TREASURE_BOX = 15;
    // 创作者模式下的金币赚钱宝箱
    int CREATOR_FEEDS_TREASURE_BOX = 16;
    // 追剧频道-banner弹窗
    int VIDEO_LIBRARY_BANNER_DIALOG = 17;
    // 素材库收藏时，弹出登录弹窗
    int HOME_FAVORITE_DIALOG = 18;
    // H5请求展示登录弹窗
    int H5_SHOW_LOGIN_DIALOG = 19;
    // 现金提现帮好友获得的现金葵花证书图片内展示登录后领取
    int FRIEND_HELP = 20;

    /**
     * 此属性应该只在页面 需要初始化登录dialog页面使用
     * 来源是 个人中心页面但是需要首先 初始化登录dialog的时候 继续下一步操作
     * 如 提现页面弹出登录dialog，需要打开提现通知 此时来源是
     * 个人中心页面特殊处理
     *
     * 点击悬浮窗 跳转个人中心 悬浮窗已经有登录逻辑 所以此时个人中心页面不会拉起登录dialog
     */
    // 点击悬浮窗意图跳转个人中心页面
    int PAGE_WANNA_JUMP_TO_PERSONAL_CENTER = 100;
}
