/*
 * Holds a no-results message with a title, details, an optional action and reporting strings, at
 * JCE tags 0 to 4. Title and details are required on read and written unconditionally. The rest
 * are optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONANoSearchHit extends JceStruct {
    /**
     * This is the template the stream uses to decode the Action at tag 2.
     */
    public static Action cache_action = new Action();
    public String title = "";
    public String details = "";
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONANoSearchHit() {
    }

    public ONANoSearchHit(String title, String details, Action action, String reportKey, String reportParams) {
        this.title = title;
        this.details = details;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // If either of the first two tags is missing, the read fails. A missing later tag leaves
        // its field null.
        this.title = jceInputStream.readString(0, true);
        this.details = jceInputStream.readString(1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // title and details must be non-null here, because they are written without a check.
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.details, 1);
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }
}
