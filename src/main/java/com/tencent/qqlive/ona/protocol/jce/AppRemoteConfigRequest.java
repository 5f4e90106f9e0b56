/*
 * Request struct with one int, version, at tag 0; writeTo always writes it, and readFrom keeps the
 * current value (0 on a fresh instance) when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
AppRemoteConfigRequest , 拉取app所有配置项的请求包
*/
public final class AppRemoteConfigRequest extends JceStruct {
    public int version = 0;//AppRemoteConfigResponse 对应的 AppRemoteConfigItem 的版本号

    public AppRemoteConfigRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        version = jceInputStream.read(version, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(version, 0);
    }

    public AppRemoteConfigRequest(int version) {
        this.version = version;
    }
}
