/*
 * A location value under tags 0 to 3: an int type, float latitude and longitude, and a double
 * accuracy. Every tag is optional on read, and every field is a primitive written without a
 * condition, so encoding always emits all four tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Coordinates extends JceStruct {
    public int type = 0;
    public float latitude = 0.0f;
    public float longitude = 0.0f;
    public double accuracy = 0.0d;

    public Coordinates() {
    }

    public Coordinates(int type, float latitude, float longitude, double accuracy) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the field's current value as the fallback, so a missing tag leaves a
        // fresh instance at 0 or 0.0. Latitude and longitude use the float overloads, while
        // accuracy uses the double ones.
        type = jceInputStream.read(type, 0, false);
        latitude = jceInputStream.read(latitude, 1, false);
        longitude = jceInputStream.read(longitude, 2, false);
        accuracy = jceInputStream.read(accuracy, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(type, 0);
        jceOutputStream.write(latitude, 1);
        jceOutputStream.write(longitude, 2);
        jceOutputStream.write(accuracy, 3);
    }
}
