/*
 * Request carrying one scene string as JCE tag 0. It is always written and required when read
 * back.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 频道列表请求体
 */
public final class ChannelListRequest extends JceStruct {

    public String scene = "";

    public ChannelListRequest() {

    }

    public ChannelListRequest(String scene) {
        this.scene = scene;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(scene, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Because tag 0 is required, a stream without it fails to decode rather than leaving scene
        // unset.
        scene = jceInputStream.readString(0, true);
    }
}
