/*
 * Carries a string id, two Box regions and a similarity score under tags 0 to 3, and every tag is
 * optional in both directions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarLocation extends JceStruct {
    public Box box = null;
    public Box face = null;
    public double similarity = 0.0d;
    public String star_id = "";
    public static Box cache_box = new Box();
    public static Box cache_face = new Box();

    public StarLocation() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.star_id = jceInputStream.readString(0, false);
        // cache_box is the type template for the nested struct at tag 1, and cache_face plays the
        // same role for tag 3.
        this.box = (Box) jceInputStream.read(cache_box, 1, false);
        this.similarity = jceInputStream.read(this.similarity, 2, false);
        this.face = (Box) jceInputStream.read(cache_face, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.star_id != null) {
            jceOutputStream.write(this.star_id, 0);
        }
        // Null references are skipped, so their tag is absent on the wire, which the optional
        // reads in readFrom accept. similarity is a primitive and is always written.
        if (this.box != null) {
            jceOutputStream.write(this.box, 1);
        }
        jceOutputStream.write(this.similarity, 2);
        if (this.face != null) {
            jceOutputStream.write(this.face, 3);
        }
    }

    public StarLocation(String star_id, Box box, double similarity, Box face) {
        this.star_id = star_id;
        this.box = box;
        this.similarity = similarity;
        this.face = face;
    }
}
