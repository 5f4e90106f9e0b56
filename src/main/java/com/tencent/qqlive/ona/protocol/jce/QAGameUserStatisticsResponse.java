/*
 * Holds a user's game statistics reply, made of an error code, a share code, play and win counts,
 * bonus strings and a revive count, and maps each field to a fixed JCE tag from 0 to 7. Both
 * readFrom and writeTo walk those tags in the same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAGameUserStatisticsResponse extends JceStruct {
    public int errCode = 0;
    public int gameTakes = 0;
    public int gameWins = 0;
    public String leftBonus = "";
    public long leftRevives = 0;
    public String shareCode = "";
    public boolean shareCodeUsed = false;
    public String sumBonus = "";

    public QAGameUserStatisticsResponse() {
    }

    public QAGameUserStatisticsResponse(int errCode, String shareCode, int gameTakes, int gameWins, String sumBonus, String leftBonus, long leftRevives, boolean shareCodeUsed) {
        this.errCode = errCode;
        this.shareCode = shareCode;
        this.gameTakes = gameTakes;
        this.gameWins = gameWins;
        this.sumBonus = sumBonus;
        this.leftBonus = leftBonus;
        this.leftRevives = leftRevives;
        this.shareCodeUsed = shareCodeUsed;
    }

    /**
     * Only errCode and shareCode are required. The optional string reads take no fallback value,
     * while the numeric and boolean reads pass the current field and keep it when the tag is
     * absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.shareCode = jceInputStream.readString(1, true);
        this.gameTakes = jceInputStream.read(this.gameTakes, 2, false);
        this.gameWins = jceInputStream.read(this.gameWins, 3, false);
        this.sumBonus = jceInputStream.readString(4, false);
        this.leftBonus = jceInputStream.readString(5, false);
        this.leftRevives = jceInputStream.read(this.leftRevives, 6, false);
        this.shareCodeUsed = jceInputStream.read(this.shareCodeUsed, 7, false);
    }

    /**
     * shareCode is written without a null check, matching its required status on read, while the
     * two optional bonus strings are skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.shareCode, 1);
        jceOutputStream.write(this.gameTakes, 2);
        jceOutputStream.write(this.gameWins, 3);
        if (this.sumBonus != null) {
            jceOutputStream.write(this.sumBonus, 4);
        }
        if (this.leftBonus != null) {
            jceOutputStream.write(this.leftBonus, 5);
        }
        jceOutputStream.write(this.leftRevives, 6);
        jceOutputStream.write(this.shareCodeUsed, 7);
    }
}
