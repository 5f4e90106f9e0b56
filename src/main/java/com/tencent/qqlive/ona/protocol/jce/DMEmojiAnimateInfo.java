/*
 * Describes one animated emoji for JCE transfer, pairing an id and an animation URL with two long
 * timing values. readFrom and writeTo use the same tag order, 0 to 3. Both strings are required on
 * read, while the timing values default to the current field values, which are 0 on a fresh
 * instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMEmojiAnimateInfo extends JceStruct {
    public String emojiAnimateId = "";
    public String emojiLottieUrl = "";
    public long emojiTimeStamp = 0;
    public long emojiIntervalTime = 0;

    public DMEmojiAnimateInfo() {
    }

    public DMEmojiAnimateInfo(String emojiAnimateId, String emojiLottieUrl, long emojiTimeStamp, long emojiIntervalTime) {
        this.emojiAnimateId = emojiAnimateId;
        this.emojiLottieUrl = emojiLottieUrl;
        this.emojiTimeStamp = emojiTimeStamp;
        this.emojiIntervalTime = emojiIntervalTime;
    }

    public void readFrom(JceInputStream stream) {
        this.emojiAnimateId = stream.readString(0, true);
        this.emojiLottieUrl = stream.readString(1, true);
        this.emojiTimeStamp = stream.read(this.emojiTimeStamp, 2, false);
        this.emojiIntervalTime = stream.read(this.emojiIntervalTime, 3, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.emojiAnimateId, 0);
        // Both strings are written unconditionally, matching their required status in readFrom.
        stream.write(this.emojiLottieUrl, 1);
        stream.write(this.emojiTimeStamp, 2);
        stream.write(this.emojiIntervalTime, 3);
    }
}
