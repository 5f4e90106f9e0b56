/*
 * Describes one emoji entry in JCE form. Only the code and URL at tags 0 and 1 are required on
 * read, and every other field is optional. writeTo leaves out any optional string that is null, so
 * its tag is missing from the message.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMEmojiInfo extends JceStruct {
    public String emojiCode = "";
    public String emojiId = "";
    public String emojiPreGifUrl = "";
    public String emojiTitle = "";
    public String emojiUrl = "";
    public boolean isfree = false;
    public int lowVipDegree = 0;
    public String lowVipDegreePic = "";

    public DMEmojiInfo() {
    }

    /**
     * Parameter order follows tag order, not field declaration order, which matters because
     * several adjacent parameters are strings.
     */
    public DMEmojiInfo(String emojiCode, String emojiUrl, int lowVipDegree, String lowVipDegreePic, boolean isfree, String emojiId, String emojiTitle, String emojiPreGifUrl) {
        this.emojiCode = emojiCode;
        this.emojiUrl = emojiUrl;
        this.lowVipDegree = lowVipDegree;
        this.lowVipDegreePic = lowVipDegreePic;
        this.isfree = isfree;
        this.emojiId = emojiId;
        this.emojiTitle = emojiTitle;
        this.emojiPreGifUrl = emojiPreGifUrl;
    }

    public void readFrom(JceInputStream stream) {
        this.emojiCode = stream.readString(0, true);
        this.emojiUrl = stream.readString(1, true);
        this.lowVipDegree = stream.read(this.lowVipDegree, 2, false);
        this.lowVipDegreePic = stream.readString(3, false);
        // The boolean at tag 4 keeps the current value when missing, which is false for a fresh
        // instance.
        this.isfree = stream.read(this.isfree, 4, false);
        this.emojiId = stream.readString(5, false);
        this.emojiTitle = stream.readString(6, false);
        this.emojiPreGifUrl = stream.readString(7, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.emojiCode, 0);
        stream.write(this.emojiUrl, 1);
        stream.write(this.lowVipDegree, 2);
        // Optional strings are written only when non-null. The int and boolean fields are always
        // written, since they cannot be null.
        if (this.lowVipDegreePic != null) {
            stream.write(this.lowVipDegreePic, 3);
        }
        stream.write(this.isfree, 4);
        if (this.emojiId != null) {
            stream.write(this.emojiId, 5);
        }
        if (this.emojiTitle != null) {
            stream.write(this.emojiTitle, 6);
        }
        if (this.emojiPreGifUrl != null) {
            stream.write(this.emojiPreGifUrl, 7);
        }
    }
}
