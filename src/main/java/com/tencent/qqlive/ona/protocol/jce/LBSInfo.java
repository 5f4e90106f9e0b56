/*
 * Holds a place name, a longitude, a latitude and an optional address, encoded in JCE. The place
 * name and both coordinates are required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// LBS相关结构
public final class LBSInfo extends JceStruct {
    public double lat;
    public double lon;
    public String poiName;
    public String address;

    public LBSInfo() {
        this.poiName = "";
        this.lon = 0.0;
        this.lat = 0.0;
        this.address = "";
    }

    /**
     * Arguments come as longitude then latitude, matching tags 1 and 2; swapping them would
     * silently swap the coordinates.
     */
    public LBSInfo(final String poiName, final double lon, final double lat, final String address) {
        this.poiName = "";
        this.lon = 0.0;
        this.lat = 0.0;
        this.address = "";
        this.poiName = poiName;
        this.lon = lon;
        this.lat = lat;
        this.address = address;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.poiName = jceInputStream.readString(0, true);
        // The doubles are read with the current value as default. Because tags 1 and 2 are
        // required, a missing one still fails decoding.
        this.lon = jceInputStream.read(this.lon, 1, true);
        this.lat = jceInputStream.read(this.lat, 2, true);
        this.address = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // poiName must be non-null; only address is optional.
        jceOutputStream.write(this.poiName, 0);
        jceOutputStream.write(this.lon, 1);
        jceOutputStream.write(this.lat, 2);
        if (this.address != null) {
            jceOutputStream.write(this.address, 3);
        }
    }
}
