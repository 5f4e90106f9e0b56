/*
 * Holds a required list of ONABulletinBoardV2 entries with a data key and report strings as a JCE
 * struct at tags 0 to 3. The list must be present to decode and is written without a null check,
 * while the three strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAImmersionVideoList extends JceStruct {
    public static ArrayList<ONABulletinBoardV2> cache_videoList = new ArrayList<>();
    public String dataKey;
    public String reportKey;
    public String reportParams;
    public ArrayList<ONABulletinBoardV2> videoList;

    static {
        // The one sample ONABulletinBoardV2 tells the reader the element type for the list at tag
        // 0.
        ONABulletinBoardV2 bulletinBoard = new ONABulletinBoardV2();
        cache_videoList.add(bulletinBoard);
    }

    /**
     * videoList starts null, so assign it before writeTo; the three strings start empty and are
     * written.
     */
    public ONAImmersionVideoList() {
        this.videoList = null;
        this.dataKey = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONAImmersionVideoList(ArrayList<ONABulletinBoardV2> videoList, String dataKey, String reportKey, String reportParams) {
        this.videoList = videoList;
        this.dataKey = dataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Read as required, so a stream lacking tag 0 cannot be decoded.
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 0, true);
        this.dataKey = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.videoList, 0);
        // dataKey, reportKey and reportParams are each skipped when null and read back as absent.
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }
}
