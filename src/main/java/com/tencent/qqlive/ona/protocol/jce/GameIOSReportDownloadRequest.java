/*
 * Report request made of nine string fields at tags 0 to 8. The first seven are required on read
 * and written without null checks, while remark1 and remark2 are optional and skipped when null.
 * The field order in readFrom and writeTo follows the tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameIOSReportDownloadRequest extends JceStruct {
    public String dtstatdate = "";
    public String vgameappid = "";
    public String gamename = "";
    public String splattye = "";
    public String idfa = "";
    public String downloadTime = "";
    public String entry = "";
    public String remark1 = "";
    public String remark2 = "";

    public GameIOSReportDownloadRequest() {
    }

    public GameIOSReportDownloadRequest(String dtstatdate, String vgameappid, String gamename, String splattye, String idfa, String downloadTime, String entry, String remark1, String remark2) {
        this.dtstatdate = dtstatdate;
        this.vgameappid = vgameappid;
        this.gamename = gamename;
        this.splattye = splattye;
        this.idfa = idfa;
        this.downloadTime = downloadTime;
        this.entry = entry;
        this.remark1 = remark1;
        this.remark2 = remark2;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each required readString fails the whole decode if its tag is missing, so a stream must
        // carry all seven of tags 0 to 6.
        this.dtstatdate = jceInputStream.readString(0, true);
        this.vgameappid = jceInputStream.readString(1, true);
        this.gamename = jceInputStream.readString(2, true);
        this.splattye = jceInputStream.readString(3, true);
        this.idfa = jceInputStream.readString(4, true);
        this.downloadTime = jceInputStream.readString(5, true);
        this.entry = jceInputStream.readString(6, true);
        // The remarks are read with false, so streams lacking tags 7 or 8 still decode.
        this.remark1 = jceInputStream.readString(7, false);
        this.remark2 = jceInputStream.readString(8, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 6 are written unguarded, matching the required reads in readFrom.
        jceOutputStream.write(this.dtstatdate, 0);
        jceOutputStream.write(this.vgameappid, 1);
        jceOutputStream.write(this.gamename, 2);
        jceOutputStream.write(this.splattye, 3);
        jceOutputStream.write(this.idfa, 4);
        jceOutputStream.write(this.downloadTime, 5);
        jceOutputStream.write(this.entry, 6);
        // A null remark leaves its tag out, which the reader accepts because tags 7 and 8 are
        // optional.
        if (this.remark1 != null) {
            jceOutputStream.write(this.remark1, 7);
        }
        if (this.remark2 != null) {
            jceOutputStream.write(this.remark2, 8);
        }
    }
}
