/*
 * Holds one chapter entry under tags 0 to 5: an int sequence, a title, a chapterId string, and
 * three ints (payState, pictureNumber and readState). Every tag is optional on read. The four ints
 * are always written, while the two strings are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChapterInfo extends JceStruct {
    public String chapterId;
    public int payState;
    public int pictureNumber;
    public int readState;
    public int sequence;
    public String title;

    public void readFrom(JceInputStream jceInputStream) {
        // Each int read passes its current value as the default, so a missing tag leaves the field
        // as it was. A missing string tag instead sets title or chapterId to null, and writeTo
        // then skips that field.
        this.sequence = jceInputStream.read(this.sequence, 0, false);
        this.title = jceInputStream.readString(1, false);
        this.chapterId = jceInputStream.readString(2, false);
        this.payState = jceInputStream.read(this.payState, 3, false);
        this.pictureNumber = jceInputStream.read(this.pictureNumber, 4, false);
        this.readState = jceInputStream.read(this.readState, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sequence, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.chapterId != null) {
            jceOutputStream.write(this.chapterId, 2);
        }
        jceOutputStream.write(this.payState, 3);
        jceOutputStream.write(this.pictureNumber, 4);
        jceOutputStream.write(this.readState, 5);
    }

    public ChapterInfo() {
        this.sequence = 0;
        this.title = "";
        this.chapterId = "";
        this.payState = 0;
        this.pictureNumber = 0;
        this.readState = 0;
    }

    public ChapterInfo(int sequence, String title, String chapterId, int payState, int pictureNumber, int readState) {
        this.sequence = sequence;
        this.title = title;
        this.chapterId = chapterId;
        this.payState = payState;
        this.pictureNumber = pictureNumber;
        this.readState = readState;
    }
}
