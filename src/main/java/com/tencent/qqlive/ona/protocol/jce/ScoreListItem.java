/*
 * Holds one ranked entry: an int rank id, a background image string, a title, a medal image string
 * and an int medal count, plus two optional report strings. JCE tags 0 to 4 are required on read
 * and always written. Tags 5 and 6 are optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ScoreListItem extends JceStruct {
    public int rankId;
    public String rankBgImgUrl;
    public String rankTitle;

    // 奖牌背景图片
    public String medalBgImgUrl;
    // 奖牌数量
    public int medalNums;
    /**
     * The only optional fields; when null, writeTo leaves out tags 5 and 6.
     */
    public String reportKey;
    public String reportParams;

    public ScoreListItem() {
        this.rankId = 0;
        this.rankBgImgUrl = "";
        this.rankTitle = "";
        this.medalBgImgUrl = "";
        this.medalNums = 0;
        this.reportKey = "";
        this.reportParams = "";
    }
    
    /**
     * Decoding fails unless tags 0 through 4 are all present, in the same order writeTo emits
     * them.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.rankId = jceInputStream.read(this.rankId, 0, true);
        this.rankBgImgUrl = jceInputStream.readString(1, true);
        this.rankTitle = jceInputStream.readString(2, true);
        this.medalBgImgUrl = jceInputStream.readString(3, true);
        this.medalNums = jceInputStream.read(this.medalNums, 4, true);
        this.reportKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
    }
    
    /**
     * Required fields go out unconditionally. For example, a medalNums of 3 is written at tag 4
     * and read back into medalNums.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rankId, 0);
        jceOutputStream.write(this.rankBgImgUrl, 1);
        jceOutputStream.write(this.rankTitle, 2);
        jceOutputStream.write(this.medalBgImgUrl, 3);
        jceOutputStream.write(this.medalNums, 4);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
    }
    
    /**
     * Every field gets its default first and then the argument, so null strings are stored as
     * passed.
     */
    public ScoreListItem(int rankId, String rankBgImgUrl, String rankTitle, String medalBgImgUrl, int medalNums, String reportKey, String reportParams) {
        this.rankId = 0;
        this.rankBgImgUrl = "";
        this.rankTitle = "";
        this.medalBgImgUrl = "";
        this.medalNums = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.rankId = rankId;
        this.rankBgImgUrl = rankBgImgUrl;
        this.rankTitle = rankTitle;
        this.medalBgImgUrl = medalBgImgUrl;
        this.medalNums = medalNums;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
