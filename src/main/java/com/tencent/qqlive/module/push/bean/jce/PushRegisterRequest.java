/*
 * Registration request carrying device and user identifiers, network state and push switch values,
 * serialized under JCE tags 0 to 8. Tags 0 to 3 are always written and read as required. Tags 4 to
 * 8 are written only when non-null and read as optional, so a stream without them still decodes.
 * writeTo and readFrom must keep the same tag for each field, or peers will read values into the
 * wrong fields.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册。
 **/
public final class PushRegisterRequest extends JceStruct {

    /**
     * Type template for reading deviceInfoMap: its one String-to-String entry tells the JCE reader
     * which key and value types to decode.
     */
    static Map<String, String> cache_deviceInfoMap;

    static {
        cache_deviceInfoMap = new HashMap<String, String>();
        cache_deviceInfoMap.put("", "");
    }

    public String guid = "";
    public String qq = "";
    //网络状态
    public String netState = "";
    public String bid = "";
    public String appVer = "0";
    //终端是否开启推送, “1”表示开，“0”表示关
    public String pushOn = "1";
    public String omgId = "0";
    public String systemPushOn = "1";
    //设备信息、终端能力等
    public Map<String, String> deviceInfoMap = null;

    public PushRegisterRequest() {
    }

    public PushRegisterRequest(String guid, String qq, String netState, String bid, String appVer, String pushOn, String omgId, String systemPushOn, Map<String, String> deviceInfoMap) {
        this.guid = guid;
        this.qq = qq;
        this.netState = netState;
        this.bid = bid;
        this.appVer = appVer;
        this.pushOn = pushOn;
        this.omgId = omgId;
        this.systemPushOn = systemPushOn;
        this.deviceInfoMap = deviceInfoMap;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // guid, qq, netState and bid have no null guard. Their defaults are empty strings, but the
        // nine-argument constructor stores whatever it is given, including null.
        jceOutputStream.write(this.guid, 0);
        jceOutputStream.write(this.qq, 1);
        jceOutputStream.write(this.netState, 2);
        jceOutputStream.write(this.bid, 3);
        if (this.appVer != null) {
            jceOutputStream.write(this.appVer, 4);
        }
        if (this.pushOn != null) {
            jceOutputStream.write(this.pushOn, 5);
        }
        if (this.omgId != null) {
            jceOutputStream.write(this.omgId, 6);
        }
        if (this.systemPushOn != null) {
            jceOutputStream.write(this.systemPushOn, 7);
        }
        if (this.deviceInfoMap != null) {
            jceOutputStream.write(this.deviceInfoMap, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.guid = jceInputStream.readString(0, true);
        this.qq = jceInputStream.readString(1, true);
        this.netState = jceInputStream.readString(2, true);
        this.bid = jceInputStream.readString(3, true);
        // Optional reads mirror the null checks in writeTo, so a request that omitted any of tags
        // 4 to 8 still decodes instead of failing.
        this.appVer = jceInputStream.readString(4, false);
        this.pushOn = jceInputStream.readString(5, false);
        this.omgId = jceInputStream.readString(6, false);
        this.systemPushOn = jceInputStream.readString(7, false);
        this.deviceInfoMap = (Map<String, String>) jceInputStream.read(cache_deviceInfoMap, 8, false);
    }
}
