/*
 * Carries the reply to a QA publish request and converts it to and from JCE tagged form over tags
 * 0 to 3. errCode is the only required tag. qaPrimaryFeed is decoded using the shared
 * cache_qaPrimaryFeed template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubQAMsgResponse extends JceStruct {
    /**
     * A shared prototype that tells the stream which struct type tag 3 holds. It is created once
     * and never assigned to a response.
     */
    public static QAPrimaryFeed cache_qaPrimaryFeed = new QAPrimaryFeed();
    public int errCode;
    public String errMsg;
    public QAPrimaryFeed qaPrimaryFeed;
    public String sucMsg;

    /**
     * qaPrimaryFeed starts null, so a default instance emits no tag 3.
     */
    public PubQAMsgResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.sucMsg = "";
        this.qaPrimaryFeed = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required on read and always written, so every encoded reply carries tag 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.sucMsg = jceInputStream.readString(2, false);
        this.qaPrimaryFeed = (QAPrimaryFeed) jceInputStream.read(cache_qaPrimaryFeed, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.sucMsg != null) {
            jceOutputStream.write(this.sucMsg, 2);
        }
        if (this.qaPrimaryFeed != null) {
            jceOutputStream.write(this.qaPrimaryFeed, 3);
        }
    }

    /**
     * Stores all four values directly; a null message string or feed is simply omitted on write.
     */
    public PubQAMsgResponse(int errCode, String errMsg, String sucMsg, QAPrimaryFeed qaPrimaryFeed) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.sucMsg = sucMsg;
        this.qaPrimaryFeed = qaPrimaryFeed;
    }
}
