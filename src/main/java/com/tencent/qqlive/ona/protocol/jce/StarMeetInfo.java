/*
 * Bundles a Poster, a VideoAttentItem and an ActorInfo as optional nested structs under tags 0, 1
 * and 2. Encoding and decoding of each one is handed to that type's own JCE methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarMeetInfo extends JceStruct {
    public ActorInfo actorInfo = null;
    public VideoAttentItem attentItem = null;
    public Poster posterInfo = null;
    /**
     * The three static cache_ instances are shared by every StarMeetInfo and are passed to read
     * only to name the struct type to decode for each tag.
     */
    public static Poster cache_posterInfo = new Poster();
    public static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public static ActorInfo cache_actorInfo = new ActorInfo();

    public StarMeetInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.posterInfo = (Poster) jceInputStream.read(cache_posterInfo, 0, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, false);
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each nested struct is written only when non-null, so a StarMeetInfo with all three
        // fields null encodes with no fields at all.
        if (this.posterInfo != null) {
            jceOutputStream.write(this.posterInfo, 0);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 1);
        }
        if (this.actorInfo != null) {
            jceOutputStream.write(this.actorInfo, 2);
        }
    }

    public StarMeetInfo(Poster posterInfo, VideoAttentItem attentItem, ActorInfo actorInfo) {
        this.posterInfo = posterInfo;
        this.attentItem = attentItem;
        this.actorInfo = actorInfo;
    }
}
