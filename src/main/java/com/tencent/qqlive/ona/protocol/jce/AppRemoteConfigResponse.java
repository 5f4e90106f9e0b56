/*
 * Reply to AppRemoteConfigRequest with a required errCode at tag 0 and an optional nested
 * AppRemoteConfigItem at tag 1, which writeTo skips when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
AppRemoteConfigRequest 对应的response
 */
public final class AppRemoteConfigResponse extends JceStruct {
    /**
     * Static empty item handed to the stream as the type sample for reading tag 1; readFrom casts
     * the returned object to AppRemoteConfigItem.
     */
    public static AppRemoteConfigItem cache_appRemoteConfigItem = new AppRemoteConfigItem();

    public int errCode = 0;//0表示成功 否则表示失败
    public AppRemoteConfigItem appRemoteConfigItem = null;//app运营配置，对应具体数据

    public AppRemoteConfigResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        appRemoteConfigItem = (AppRemoteConfigItem) jceInputStream.read(cache_appRemoteConfigItem, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        if (appRemoteConfigItem != null) {
            jceOutputStream.write(appRemoteConfigItem, 1);
        }
    }

    public AppRemoteConfigResponse(int errCode, AppRemoteConfigItem appRemoteConfigItem) {
        this.errCode = errCode;
        this.appRemoteConfigItem = appRemoteConfigItem;
    }
}
