/*
 * Holds one per-frame record: a string id, time and frame counters, two double scores and two Box
 * regions. readFrom and writeTo convert it to and from the JCE tagged binary format. Both use tags
 * 0 to 6, and those tag numbers set the wire layout no matter in what order the fields are
 * declared.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarInFrame extends JceStruct {
    public double cross_area;
    public double similarity;
    public Box box = null;
    public Box face = null;
    public int frame = 0;
    public String starid = "";
    public int time = 0;
    /**
     * Shared by every instance and passed to read only as the type template that tells the decoder
     * which struct to build for tag 4. cache_face does the same for tag 6.
     */
    public static Box cache_box = new Box();
    public static Box cache_face = new Box();

    public StarInFrame() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag here is optional. Numeric reads pass the current field as the fallback, so a
        // missing tag 1 leaves time at 0 and a missing tag 3 leaves similarity at 0.0.
        this.starid = jceInputStream.readString(0, false);
        this.time = jceInputStream.read(this.time, 1, false);
        this.frame = jceInputStream.read(this.frame, 2, false);
        this.similarity = jceInputStream.read(this.similarity, 3, false);
        this.box = (Box) jceInputStream.read(cache_box, 4, false);
        this.cross_area = jceInputStream.read(this.cross_area, 5, false);
        this.face = (Box) jceInputStream.read(cache_face, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.starid != null) {
            jceOutputStream.write(this.starid, 0);
        }
        jceOutputStream.write(this.time, 1);
        jceOutputStream.write(this.frame, 2);
        jceOutputStream.write(this.similarity, 3);
        if (this.box != null) {
            jceOutputStream.write(this.box, 4);
        }
        jceOutputStream.write(this.cross_area, 5);
        if (this.face != null) {
            jceOutputStream.write(this.face, 6);
        }
    }

    public StarInFrame(String starid, int time, int frame, double similarity, Box box, double cross_area, Box face) {
        this.starid = starid;
        this.time = time;
        this.frame = frame;
        this.similarity = similarity;
        this.box = box;
        this.cross_area = cross_area;
        this.face = face;
    }
}
