/*
 * Describes a shake interaction as a JCE struct that nests AdLightInteractionCommonInfo on tag 0
 * and AdShakeAccelerateFactor on tag 5, with a string and three ints between them. readFrom and
 * writeTo share the ascending tag order; the nested structs and the string are written only when
 * non-null, the ints always.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: commonItem 0, shakeIconUrl 1, shakeStyle 2, shakeAcceleration 3, shakeTimes 4, shakeAccelerateFactory 5. Every tag is optional on read; null objects are not written.
 */
public final class AdShakeLightInteractionInfo extends JceStruct implements Cloneable {
    /**
     * Static prototypes passed to read only for their types; each is shared across all instances.
     */
    public static AdLightInteractionCommonInfo cache_commonItem = new AdLightInteractionCommonInfo();
    public static AdShakeAccelerateFactor cache_shakeAccelerateFactory = new AdShakeAccelerateFactor();
    public AdLightInteractionCommonInfo commonItem = null;
    public String shakeIconUrl = "";
    public int shakeStyle = 0;
    public int shakeAcceleration = 0;
    public int shakeTimes = 0;
    public AdShakeAccelerateFactor shakeAccelerateFactory = null;

    public AdShakeLightInteractionInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.commonItem = (AdLightInteractionCommonInfo) jceInputStream.read(cache_commonItem, 0, false);
        this.shakeIconUrl = jceInputStream.readString(1, false);
        // The three ints each default to their current value, 0 on a fresh instance, when a tag is
        // missing.
        this.shakeStyle = jceInputStream.read(this.shakeStyle, 2, false);
        this.shakeAcceleration = jceInputStream.read(this.shakeAcceleration, 3, false);
        this.shakeTimes = jceInputStream.read(this.shakeTimes, 4, false);
        // Read last, since tag 5 is the highest.
        this.shakeAccelerateFactory = (AdShakeAccelerateFactor) jceInputStream.read(cache_shakeAccelerateFactory, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.commonItem != null) {
            jceOutputStream.write(this.commonItem, 0);
        }
        if (this.shakeIconUrl != null) {
            jceOutputStream.write(this.shakeIconUrl, 1);
        }
        jceOutputStream.write(this.shakeStyle, 2);
        jceOutputStream.write(this.shakeAcceleration, 3);
        jceOutputStream.write(this.shakeTimes, 4);
        if (this.shakeAccelerateFactory != null) {
            jceOutputStream.write(this.shakeAccelerateFactory, 5);
        }
    }
}
