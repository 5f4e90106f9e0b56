/*
 * Carries an error code, three display strings and a nested Action record through the JCE tagged
 * format at tags 0 to 4. Only errCode is required. The strings and the Action are each written
 * only when non-null, and readFrom uses the static cache_jumpUrl instance as the template for
 * decoding the Action at tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondInfoResponse extends JceStruct {
    public static Action cache_jumpUrl = new Action();
    public Action jumpUrl;
    public String subTitle;
    public String tips;
    public String title;
    public int errCode;

    public void readFrom(JceInputStream jceInputStream) {
        // Required tag, so decoding fails without it.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.tips = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        this.subTitle = jceInputStream.readString(3, false);
        // The generic struct read is cast back to Action, with cache_jumpUrl serving as the type
        // template.
        this.jumpUrl = (Action) jceInputStream.read(cache_jumpUrl, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String value = this.tips;
        if (value != null) {
            jceOutputStream.write(value, 1);
        }
        value = this.title;
        if (value != null) {
            jceOutputStream.write(value, 2);
        }
        value = this.subTitle;
        if (value != null) {
            jceOutputStream.write(value, 3);
        }
        Action action = this.jumpUrl;
        if (action != null) {
            jceOutputStream.write(action, 4);
        }
    }

    public DiamondInfoResponse() {
        this.errCode = 0;
        this.tips = "";
        this.title = "";
        this.subTitle = "";
        // jumpUrl starts null, so a default instance writes only tags 0 to 3.
        this.jumpUrl = null;
    }

    public DiamondInfoResponse(int errCode, String tips, String title, String subTitle, Action jumpUrl) {
        this.errCode = 0;
        this.tips = "";
        this.title = "";
        this.subTitle = "";
        this.jumpUrl = null;
        this.errCode = errCode;
        this.tips = tips;
        this.title = title;
        this.subTitle = subTitle;
        this.jumpUrl = jumpUrl;
    }
}
