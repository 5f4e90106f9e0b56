/*
 * Holds an interaction description and converts it to and from a tagged stream under tags 0 to 3,
 * read and written in the same order. It holds destUrl, an int interactionType and two nested
 * structs for light and shake interaction.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: destUrl 0, interactionType 1, lightInteractionInfo 2, shakeInteractionInfo 3. Every tag is optional on read; null objects are not written.
 */
public final class AdInteractionInfo extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every instance; readFrom passes them to the stream to name the
     * types for tags 2 and 3.
     */
    public static AdLightInteractionInfo cache_lightInteractionInfo = new AdLightInteractionInfo();
    public static AdShakeLightInteractionInfo cache_shakeInteractionInfo = new AdShakeLightInteractionInfo();
    public String destUrl = "";
    public int interactionType = 0;
    public AdLightInteractionInfo lightInteractionInfo = null;
    public AdShakeLightInteractionInfo shakeInteractionInfo = null;

    public AdInteractionInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.destUrl = jceInputStream.readString(0, false);
        this.interactionType = jceInputStream.read(this.interactionType, 1, false);
        this.lightInteractionInfo = (AdLightInteractionInfo) jceInputStream.read(cache_lightInteractionInfo, 2, false);
        this.shakeInteractionInfo = (AdShakeLightInteractionInfo) jceInputStream.read(cache_shakeInteractionInfo, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.destUrl != null) {
            jceOutputStream.write(this.destUrl, 0);
        }
        // interactionType is an int, so tag 1 is written on every call, while tags 0, 2 and 3 drop
        // out when null. For example, with only shakeInteractionInfo null, tags 0, 1 and 2 are
        // written.
        jceOutputStream.write(this.interactionType, 1);
        if (this.lightInteractionInfo != null) {
            jceOutputStream.write(this.lightInteractionInfo, 2);
        }
        if (this.shakeInteractionInfo != null) {
            jceOutputStream.write(this.shakeInteractionInfo, 3);
        }
    }
}
