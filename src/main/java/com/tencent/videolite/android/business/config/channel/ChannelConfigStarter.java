/*
 * Single entry point that starts the asynchronous channel load on the ChannelConfig singleton.
 */
package com.tencent.videolite.android.business.config.channel;

public class ChannelConfigStarter {
    public static void start() {
        ChannelConfig.getInstance().loadChannelAsync();
    }
}
