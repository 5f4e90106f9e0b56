/*
 * Reports a push token with its request state and device details as a JCE struct over tags 0 to 6.
 * token and pushState are the only tags required on read, and the rest are optional. writeTo skips
 * any optional string that is null, while it always writes the int fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadPushTokenRequest extends JceStruct {

    /**
     * 上报token
     */
    public String token = "";

    /**
     * 请求上报类型
     */
    public int pushState = 0;

    /**
     * 设备标示
     */
    public String deviceid = "";

    /**
     * Tag 3, optional on read; when the tag is absent the current value, 0 by default, is kept.
     */
    public int platform = 0;

    /**
     * App版本
     */
    public String appVer = "";

    /**
     * 系统版本
     */
    public String sysVer = "";

    /**
     * 网络类型
     */
    public int netType = 0;

    public UploadPushTokenRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.token = jceInputStream.readString(0, true);  // 0表示index，即文件中每个字段的编号，从0到255；
        // The tag is required, so a stream without tag 1 fails to decode rather than falling back
        // to the passed value.
        this.pushState = jceInputStream.read(this.pushState, 1, true);
        this.deviceid = jceInputStream.readString(2, false);
        this.platform = jceInputStream.read(this.platform, 3, false);
        this.appVer = jceInputStream.readString(4, false);
        this.sysVer = jceInputStream.readString(5, false);
        this.netType = jceInputStream.read(this.netType, 6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // token is written without a null check because tag 0 is required on read, so it must be
        // set before encoding.
        jceOutputStream.write(token, 0);
        jceOutputStream.write(pushState, 1);
        if(deviceid != null) {
            jceOutputStream.write(deviceid, 2);
        }
        jceOutputStream.write(platform, 3);
        if(appVer != null) {
            jceOutputStream.write(appVer, 4);
        }
        if(sysVer != null) {
            jceOutputStream.write(sysVer, 5);
        }
        jceOutputStream.write(netType, 6);
    }

    public UploadPushTokenRequest(String token, int pushState, String deviceid, int platform, String appVer, String sysVer, int netType) {
        this.token = token;
        this.pushState = pushState;
        this.deviceid = deviceid;
        this.platform = platform;
        this.appVer = appVer;
        this.sysVer = sysVer;
        this.netType = netType;
    }
}
