/*
 * Holds two optional strings, a publisher at tag 0 and an icon URL at tag 1, and converts them to
 * and from JCE tagged form. No tag is required, so a message carrying neither field is accepted.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PublisherInfo extends JceStruct {
    public String iconUrl;
    public String publisher;

    public PublisherInfo() {
        this.publisher = "";
        this.iconUrl = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.publisher = jceInputStream.readString(0, false);
        this.iconUrl = jceInputStream.readString(1, false);
    }

    /**
     * Each string is guarded, so an instance with both fields null writes no tags at all.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.publisher != null) {
            jceOutputStream.write(this.publisher, 0);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 1);
        }
    }

    /**
     * Stores both strings as given; null values are omitted on write.
     */
    public PublisherInfo(String publisher, String iconUrl) {
        this.publisher = publisher;
        this.iconUrl = iconUrl;
    }
}
