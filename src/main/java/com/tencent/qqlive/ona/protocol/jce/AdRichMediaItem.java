/*
 * Describes rich media content as three strings and a boolean flag in a JCE struct; readFrom and
 * writeTo walk tags 0 to 3 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: richMediaParams 0, richMediaUrl 1, richMediaZip 2, zipFailedSkipAd 3. Every tag is optional on read; null objects are not written.
 */
public final class AdRichMediaItem extends JceStruct implements Cloneable {
    public String richMediaParams = "";
    public String richMediaUrl = "";
    public String richMediaZip = "";
    public boolean zipFailedSkipAd = false;

    public AdRichMediaItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.richMediaParams = jceInputStream.readString(0, false);
        this.richMediaUrl = jceInputStream.readString(1, false);
        this.richMediaZip = jceInputStream.readString(2, false);
        // The boolean read passes the current false as its default, so an absent tag 3 keeps
        // false.
        this.zipFailedSkipAd = jceInputStream.read(this.zipFailedSkipAd, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.richMediaParams != null) {
            jceOutputStream.write(this.richMediaParams, 0);
        }
        if (this.richMediaUrl != null) {
            jceOutputStream.write(this.richMediaUrl, 1);
        }
        if (this.richMediaZip != null) {
            jceOutputStream.write(this.richMediaZip, 2);
        }
        // Written unconditionally, so false is still sent on tag 3 while null strings before it
        // are skipped.
        jceOutputStream.write(this.zipFailedSkipAd, 3);
    }
}
