/*
 * One entry with an int id, a start and an end time stored as longs, and a title, encoded as JCE
 * tags 0 to 3. All four are required on read and written without a check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShowBillItem extends JceStruct {
    public long endTime;
    public int id;
    public long startTime;
    public String title;

    public ShowBillItem() {
        this.id = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.title = "";
    }

    public ShowBillItem(int id, long startTime, long endTime, String title) {
        this.id = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.title = "";
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.read(this.id, 0, true);
        this.startTime = jceInputStream.read(this.startTime, 1, true);
        this.endTime = jceInputStream.read(this.endTime, 2, true);
        // If any of the four tags is missing, decoding throws. There is no fallback to the
        // constructor defaults.
        this.title = jceInputStream.readString(3, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.startTime, 1);
        jceOutputStream.write(this.endTime, 2);
        jceOutputStream.write(this.title, 3);
    }
}
