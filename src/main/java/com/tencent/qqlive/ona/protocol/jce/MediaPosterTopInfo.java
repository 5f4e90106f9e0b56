/*
 * Describes a top section made of a tag text, a list of actors, and a title and subtitle,
 * serialized as JCE tags 0 to 3. Every field is optional on read. writeTo omits any field that is
 * null, and the strings start as empty text on an object built with the no-argument constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaPosterTopInfo extends JceStruct {
    public static IconTagText cache_topTagText = new IconTagText();
    public static ArrayList<ActorInfo> cache_topStarList = new ArrayList<>();
    public IconTagText topTagText = null;
    public ArrayList<ActorInfo> topStarList = null;
    public String topStarTitle = "";
    public String topStarSubTitle = "";

    static {
        // Seeds the shared sample list with one ActorInfo so the decoder knows the element type of
        // tag 1.
        cache_topStarList.add(new ActorInfo());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.topTagText = (IconTagText) jceInputStream.read(cache_topTagText, 0, false);
        this.topStarList = (ArrayList) jceInputStream.read(cache_topStarList, 1, false);
        this.topStarTitle = jceInputStream.readString(2, false);
        this.topStarSubTitle = jceInputStream.readString(3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.topTagText != null) {
            jceOutputStream.write(this.topTagText, 0);
        }
        if (this.topStarList != null) {
            jceOutputStream.write(this.topStarList, 1);
        }
        // A string set to null, for example through the four-argument constructor, is left out of
        // the output rather than written.
        if (this.topStarTitle != null) {
            jceOutputStream.write(this.topStarTitle, 2);
        }
        if (this.topStarSubTitle != null) {
            jceOutputStream.write(this.topStarSubTitle, 3);
        }
    }

    public MediaPosterTopInfo(IconTagText topTagText, ArrayList<ActorInfo> topStarList, String topStarTitle, String topStarSubTitle) {
        this.topTagText = topTagText;
        this.topStarList = topStarList;
        this.topStarTitle = topStarTitle;
        this.topStarSubTitle = topStarSubTitle;
    }

    public MediaPosterTopInfo() {
    }
}
