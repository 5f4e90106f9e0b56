/*
 * Encodes six strings and a long expiry value as JCE tags 0 to 6, with no tag marked required on
 * read. Each string is written only when non-null, but the long at tag 6 is always written, so
 * even a default instance carries tag 6. Field order, constructor parameter order and tag numbers
 * all line up, from qqNickName at 0 to accessTokenExpireTime at 6.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQUserTokenInfo extends JceStruct {
    public String qqNickName = "";
    public String qqFaceImageUrl = "";
    public String qqUin = "";
    public String qqOpenid = "";
    public String accessToken = "";
    public String refreshToken = "";
    public long accessTokenExpireTime = 0;

    public QQUserTokenInfo() {
    }

    public QQUserTokenInfo(String qqNickName, String qqFaceImageUrl, String qqUin, String qqOpenid, String accessToken, String refreshToken, long accessTokenExpireTime) {
        this.qqNickName = qqNickName;
        this.qqFaceImageUrl = qqFaceImageUrl;
        this.qqUin = qqUin;
        this.qqOpenid = qqOpenid;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpireTime = accessTokenExpireTime;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.qqNickName = jceInputStream.readString(0, false);
        this.qqFaceImageUrl = jceInputStream.readString(1, false);
        this.qqUin = jceInputStream.readString(2, false);
        this.qqOpenid = jceInputStream.readString(3, false);
        this.accessToken = jceInputStream.readString(4, false);
        this.refreshToken = jceInputStream.readString(5, false);
        // The current value is the fallback, so reading into a fresh instance from a stream that
        // lacks tag 6 leaves accessTokenExpireTime at 0.
        this.accessTokenExpireTime = jceInputStream.read(this.accessTokenExpireTime, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String qqNickName = this.qqNickName;
        if (qqNickName != null) {
            jceOutputStream.write(qqNickName, 0);
        }
        String qqFaceImageUrl = this.qqFaceImageUrl;
        if (qqFaceImageUrl != null) {
            jceOutputStream.write(qqFaceImageUrl, 1);
        }
        String qqUin = this.qqUin;
        if (qqUin != null) {
            jceOutputStream.write(qqUin, 2);
        }
        String qqOpenid = this.qqOpenid;
        if (qqOpenid != null) {
            jceOutputStream.write(qqOpenid, 3);
        }
        String accessToken = this.accessToken;
        if (accessToken != null) {
            jceOutputStream.write(accessToken, 4);
        }
        String refreshToken = this.refreshToken;
        if (refreshToken != null) {
            jceOutputStream.write(refreshToken, 5);
        }
        // Written last and without a null check, which keeps the ascending tag order that readFrom
        // follows.
        jceOutputStream.write(this.accessTokenExpireTime, 6);
    }
}
