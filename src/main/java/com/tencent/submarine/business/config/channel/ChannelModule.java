/*
 * Starts the asynchronous channel-id read through the ChannelConfig singleton.
 */
package com.tencent.submarine.business.config.channel;

public class ChannelModule {

    /**
     * 初始化读取对应的渠道号.
     */
    public static void init() {
        ChannelConfig.getInstance().init();
    }

}
