/*
 * Bundles a list of emoji entries with two count limits for JCE transfer. The list at tag 0 is
 * required on read and the two counts are optional, so a message without them leaves the defaults
 * 3 and 5 in place when read into a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMEmojiConfig extends JceStruct {
    public static ArrayList<DMEmojiInfo> cache_vecEmojiInfo;
    public int normalEmojiMaxCount = 3;
    public int vipEmojiMaxCount = 5;
    public ArrayList<DMEmojiInfo> vecEmojiInfo = null;

    public DMEmojiConfig() {
    }

    static {
        // Sample list with one default DMEmojiInfo, used by stream.read only to learn the element
        // type of tag 0.
        cache_vecEmojiInfo = new ArrayList<>();
        DMEmojiInfo info = new DMEmojiInfo();
        cache_vecEmojiInfo.add(info);
    }

    public DMEmojiConfig(ArrayList<DMEmojiInfo> vecEmojiInfo, int normalEmojiMaxCount, int vipEmojiMaxCount) {
        this.vecEmojiInfo = vecEmojiInfo;
        this.normalEmojiMaxCount = normalEmojiMaxCount;
        this.vipEmojiMaxCount = vipEmojiMaxCount;
    }

    public void readFrom(JceInputStream stream) {
        this.vecEmojiInfo = (ArrayList) stream.read(cache_vecEmojiInfo, 0, true);
        this.normalEmojiMaxCount = stream.read(this.normalEmojiMaxCount, 1, false);
        this.vipEmojiMaxCount = stream.read(this.vipEmojiMaxCount, 2, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.vecEmojiInfo, 0);
        stream.write(this.normalEmojiMaxCount, 1);
        stream.write(this.vipEmojiMaxCount, 2);
    }
}
