package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: commonItem 0. Every tag is optional on read; null objects are not written.
 */
public final class AdShakeLightInteractionInfo extends JceStruct implements Cloneable {
    public static SplashLightInteractionCommonItem cache_commonItem = new SplashLightInteractionCommonItem();
    public SplashLightInteractionCommonItem commonItem = null;

    public AdShakeLightInteractionInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.commonItem = (SplashLightInteractionCommonItem) jceInputStream.read(cache_commonItem, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.commonItem != null) {
            jceOutputStream.write(this.commonItem, 0);
        }
    }
}
