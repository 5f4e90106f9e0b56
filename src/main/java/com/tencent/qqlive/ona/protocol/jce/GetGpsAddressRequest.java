/*
 * Encodes a paged address lookup around a coordinate pair. Longitude and latitude go out as
 * required double tags 0 and 1, and an optional keyword and pageContext go out at tags 2 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetGpsAddressRequest extends com.qq.taf.jce.JceStruct {

    /**
     * Both coordinates default to 0.0, which is itself a valid position, so an unset request still
     * sends a real coordinate.
     */
    public double longitude = 0.0d;
    public double latitude = 0.0d;
    public String keyword = "";
    public String pageContext = "";

    public GetGpsAddressRequest() {
    }

    public GetGpsAddressRequest(double longitude, double latitude, String keyword, String pageContext) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.keyword = keyword;
        this.pageContext = pageContext;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.longitude = jceInputStream.read(this.longitude, 0, true);
        this.latitude = jceInputStream.read(this.latitude, 1, true);
        this.keyword = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.longitude, 0);
        jceOutputStream.write(this.latitude, 1);
        String str = this.keyword;
        if (str != null) {
            jceOutputStream.write(str, 2);
        }
        // A null pageContext omits tag 3, as a null keyword omits tag 2 above.
        String str2 = this.pageContext;
        if (str2 != null) {
            jceOutputStream.write(str2, 3);
        }
    }
}
