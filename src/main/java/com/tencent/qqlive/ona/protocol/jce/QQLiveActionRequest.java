/*
 * Carries two optional URL strings and an integer source for an action request, serialized at JCE
 * tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQLiveActionRequest extends JceStruct {
    public String actionUrl = "";
    public String openOriUrl = "";
    public int source = 0;

    public QQLiveActionRequest() {
    }

    /**
     * The argument order, openOriUrl before actionUrl, follows the tag order rather than the field
     * declaration order.
     */
    public QQLiveActionRequest(String openOriUrl, String actionUrl, int source) {
        this.openOriUrl = openOriUrl;
        this.actionUrl = actionUrl;
        this.source = source;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.openOriUrl = jceInputStream.readString(0, false);
        this.actionUrl = jceInputStream.readString(1, false);
        this.source = jceInputStream.read(this.source, 2, false);
    }

    /**
     * Null strings are skipped, while source is always written, even when 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.openOriUrl != null) {
            jceOutputStream.write(this.openOriUrl, 0);
        }
        if (this.actionUrl != null) {
            jceOutputStream.write(this.actionUrl, 1);
        }
        jceOutputStream.write(this.source, 2);
    }
}
