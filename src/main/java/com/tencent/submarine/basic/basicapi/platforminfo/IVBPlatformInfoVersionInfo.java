/*
 * Contract for reading app version and channel details and for storing a channel id.
 */
package com.tencent.submarine.basic.basicapi.platforminfo;

public interface IVBPlatformInfoVersionInfo {

    int getChannelId();

    String getPlatformVersion();

    int getVersionCode();

    String getVersionName();

    void storeChannelId(int channelId);

}
