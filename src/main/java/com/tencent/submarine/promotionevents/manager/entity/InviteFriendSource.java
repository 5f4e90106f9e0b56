package com.tencent.submarine.promotionevents.manager.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 邀请好友入口的来源：首页入口、APP回到后台
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface InviteFriendSource {
    /**
     * 首页邀请好友入口
     */
    int SHOW_FROM_HOME_ENTRANCE = 1;

    /**
     * APP回到后台
     */
    int SHOW_FROM_HOME_BACK_PRESS = 2;
}
