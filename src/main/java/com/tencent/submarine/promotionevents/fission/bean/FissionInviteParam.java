package com.tencent.submarine.promotionevents.fission.bean;

/**
 * 拉新使用到的一些参数
 */
public class FissionInviteParam {

    /**
     * 联系人邀请的类型，input 代表手动在输入框中输入邀请码
     */
    public static final String CONTENT_TYPE = "contentType";
    /**
     * 标识活动的 Id 值
     */
    public static final String ACTIVITY_ID = "activity_id";
    /**
     * 要绑定的邀请者邀请码
     */
    public static final String INVITER_CODE = "inviter_code";
    /**
     * 要绑定的邀请者昵称
     */
    public static final String INVITER_NICK = "inviter_nick";
    /**
     * 要绑定的邀请者头像 url
     */
    public static final String INVITER_HEAD = "inviter_head";
}
