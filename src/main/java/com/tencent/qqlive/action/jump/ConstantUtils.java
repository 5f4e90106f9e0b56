/*
 * Holds channel id strings as shared global constants for other code to compare or pass along.
 */
package com.tencent.qqlive.action.jump;

/**
 * 静态常量工具类
 * 用来放置一些全局静态常量定义
 */

public class ConstantUtils {

    // VIP页的ChannelID
    public static final String VIP_TAB_CHANNELID = "100137";

    public static final String VPLUS_CHANNEL_ID = "100231";

    public static final String FANTUAN_CHANNEL_ID = "100179";
}
