/*
 * Holds a coordinate reading as a JCE struct. It has an int type, float latitude and longitude,
 * and a double accuracy on tags 0 to 3, all written unconditionally and all optional on decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Coordinates extends JceStruct
{
    public int type = 0;
    public float latitude = 0.0F;
    public float longitude = 0.0F;
    public double accuracy = 0.0D;
    
    public Coordinates()
    {
    }
    
    public Coordinates(int type, float latitude, float longitude, double accuracy)
    {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        // All four fields are primitives, so each is written every time; no field can be missing
        // from the output.
        stream.write(type, 0);
        stream.write(latitude, 1);
        stream.write(longitude, 2);
        stream.write(accuracy, 3);
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        // Each read passes the field's current value as its fallback, so a fresh object decoding
        // an empty stream keeps 0 and 0.0 everywhere.
        type = stream.read(type, 0, false);
        latitude = stream.read(latitude, 1, false);
        longitude = stream.read(longitude, 2, false);
        accuracy = stream.read(accuracy, 3, false);
    }
}
