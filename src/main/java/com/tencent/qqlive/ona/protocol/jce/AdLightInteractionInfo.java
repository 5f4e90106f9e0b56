/*
 * Holds six light-interaction values and moves them through the JCE wire format. readFrom fills
 * each field from its tag, and writeTo emits the fields back under the same tag numbers, so the
 * two methods must stay in step. The int and float fields always travel; a null string is dropped
 * from the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: interactDesc 0, interactTitle 1, interactionDirectionType 2, ratio 3, zipUrlStr 4, layoutDirection 5. Every tag is optional on read; null objects are not written.
 */
public final class AdLightInteractionInfo extends JceStruct implements Cloneable {
    public String interactDesc = "";
    public String interactTitle = "";
    public int interactionDirectionType = 0;
    public float ratio = 0.0f;
    public String zipUrlStr = "";
    public int layoutDirection = 0;

    public AdLightInteractionInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // When a string's tag is absent, the field takes whatever readString returns for a missing
        // optional tag, not the "" default, which is why writeTo checks each string before writing
        // it.
        this.interactDesc = jceInputStream.readString(0, false);
        this.interactTitle = jceInputStream.readString(1, false);
        // The current value is passed as the fallback, so interactionDirectionType, ratio and
        // layoutDirection keep their prior values when their tags are absent; rereading into a
        // used instance can carry old numbers over.
        this.interactionDirectionType = jceInputStream.read(this.interactionDirectionType, 2, false);
        this.ratio = jceInputStream.read(this.ratio, 3, false);
        this.zipUrlStr = jceInputStream.readString(4, false);
        this.layoutDirection = jceInputStream.read(this.layoutDirection, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.interactDesc != null) {
            jceOutputStream.write(this.interactDesc, 0);
        }
        if (this.interactTitle != null) {
            jceOutputStream.write(this.interactTitle, 1);
        }
        jceOutputStream.write(this.interactionDirectionType, 2);
        jceOutputStream.write(this.ratio, 3);
        if (this.zipUrlStr != null) {
            jceOutputStream.write(this.zipUrlStr, 4);
        }
        jceOutputStream.write(this.layoutDirection, 5);
    }
}
