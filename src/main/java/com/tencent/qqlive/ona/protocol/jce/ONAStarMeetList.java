/*
 * Wraps a required list of StarMeetInfo entries and two optional report strings as a JCE struct.
 * readFrom and writeTo share tags 0 to 2. The list is required on read and written without a null
 * check, while null strings are left out of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAStarMeetList extends JceStruct {
    public static ArrayList<StarMeetInfo> cache_meetList;
    public ArrayList<StarMeetInfo> meetList = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONAStarMeetList() {
    }

    public ONAStarMeetList(ArrayList<StarMeetInfo> meetList, String reportKey, String reportParams) {
        this.meetList = meetList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    static {
        cache_meetList = new ArrayList<>();
        // The single StarMeetInfo tells the reader what element type meetList holds.
        cache_meetList.add(new StarMeetInfo());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream missing the list fails to decode.
        this.meetList = (ArrayList) jceInputStream.read(cache_meetList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.meetList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }
}
