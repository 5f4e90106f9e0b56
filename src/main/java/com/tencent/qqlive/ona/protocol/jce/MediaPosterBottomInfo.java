/*
 * Carries a list of tag texts, one common tag text and an int flag, and round-trips them through
 * the JCE tagged binary form under tags 0 to 2. All three fields are optional when read. writeTo
 * skips the two object fields when they are null but always writes hasMoreButton.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaPosterBottomInfo extends JceStruct {
    public static ArrayList<IconTagText> cache_tagList = new ArrayList<>();
    public static IconTagText cache_commonTagText;
    public ArrayList<IconTagText> tagList = null;
    public IconTagText commonTagText = null;
    public int hasMoreButton = 0;

    static {
        // The single sample element tells the decoder which type to build for each entry of tag 0.
        cache_tagList.add(new IconTagText());
        cache_commonTagText = new IconTagText();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.tagList = (ArrayList) jceInputStream.read(cache_tagList, 0, false);
        this.commonTagText = (IconTagText) jceInputStream.read(cache_commonTagText, 1, false);
        // The current value is passed as the default, so a missing tag 2 leaves hasMoreButton
        // unchanged, which is 0 on a fresh object.
        this.hasMoreButton = jceInputStream.read(this.hasMoreButton, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tagList != null) {
            jceOutputStream.write(this.tagList, 0);
        }
        if (this.commonTagText != null) {
            jceOutputStream.write(this.commonTagText, 1);
        }
        jceOutputStream.write(this.hasMoreButton, 2);
    }

    public MediaPosterBottomInfo(ArrayList<IconTagText> tagList, IconTagText commonTagText, int hasMoreButton) {
        this.tagList = tagList;
        this.commonTagText = commonTagText;
        this.hasMoreButton = hasMoreButton;
    }

    public MediaPosterBottomInfo() {
    }
}
