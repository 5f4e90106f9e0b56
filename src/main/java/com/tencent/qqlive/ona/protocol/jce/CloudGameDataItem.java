/*
 * Holds the settings for one cloud game entry: a required gameId at tag 0 and four int settings at
 * tags 1 to 4. Both methods convert these to and from JCE in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CloudGameDataItem extends JceStruct {
    public String gameId = "";
    public int gameOrientation = 0;
    public int qualityLevel = 0;
    public int isForceLogin = 0;
    public int isShowDownload = 0;

    public CloudGameDataItem() {
    }

    public CloudGameDataItem(String gameId, int gameOrientation, int qualityLevel, int isForceLogin, int isShowDownload) {
        this.gameId = gameId;
        this.gameOrientation = gameOrientation;
        this.qualityLevel = qualityLevel;
        this.isForceLogin = isForceLogin;
        this.isShowDownload = isShowDownload;
    }

    /**
     * Only gameId is required. Each missing int tag leaves its field at its prior value, which is
     * 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.gameId = jceInputStream.readString(0, true);
        this.gameOrientation = jceInputStream.read(this.gameOrientation, 1, false);
        this.qualityLevel = jceInputStream.read(this.qualityLevel, 2, false);
        this.isForceLogin = jceInputStream.read(this.isForceLogin, 3, false);
        this.isShowDownload = jceInputStream.read(this.isShowDownload, 4, false);
    }

    /**
     * All five tags are written every time. gameId has no null check, so it must be non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.gameId, 0);
        jceOutputStream.write(this.gameOrientation, 1);
        jceOutputStream.write(this.qualityLevel, 2);
        jceOutputStream.write(this.isForceLogin, 3);
        jceOutputStream.write(this.isShowDownload, 4);
    }
}
