/*
 * Describes a poster with a type code, a text line, a long start and end value, an optional
 * key/state item, a UI type and an activity id, encoded as JCE tags 0 to 7. readFrom treats only
 * the poster as required. writeTo always writes the poster and the primitives, and writes line,
 * attentItem and activityId only when they are not null. The two static instances are shared
 * templates telling the reader which struct types tags 0 and 5 hold.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MarketingAttentPoster extends JceStruct {
    /**
     * Empty instances built once in the static block. They are shared by every
     * MarketingAttentPoster and used only as type templates for decoding.
     */
    public static MarketAttentItem cache_attentItem;
    public static Poster cache_poster;
    public MarketAttentItem attentItem = null;
    public String line = "";
    public long startTime = 0;
    public long endTime = 0;
    public Poster poster = null;
    public int type = 0;
    public String activityId = "";
    public int uiType = 0;

    public MarketingAttentPoster() {
    }

    public MarketingAttentPoster(Poster poster, int type, String line, long startTime, long endTime,
            MarketAttentItem attentItem, int uiType, String activityId) {
        this.poster = poster;
        this.type = type;
        this.line = line;
        this.startTime = startTime;
        this.endTime = endTime;
        this.attentItem = attentItem;
        this.uiType = uiType;
        this.activityId = activityId;
    }

    static {
        cache_poster = new Poster();
        cache_attentItem = new MarketAttentItem();
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The only tag read as required; every other field may be missing from the stream.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.type = jceInputStream.read(this.type, 1, false);
        this.line = jceInputStream.readString(2, false);
        this.startTime = jceInputStream.read(this.startTime, 3, false);
        this.endTime = jceInputStream.read(this.endTime, 4, false);
        // Optional nested struct. The template tells the reader to build a MarketAttentItem for
        // tag 5.
        this.attentItem = (MarketAttentItem) jceInputStream.read(cache_attentItem, 5, false);
        this.uiType = jceInputStream.read(this.uiType, 6, false);
        this.activityId = jceInputStream.readString(7, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, in line with its required status on read. The other nested
        // struct, attentItem, is guarded below.
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.type, 1);
        String line = this.line;
        if (line != null) {
            jceOutputStream.write(line, 2);
        }
        // Both times are longs and are always written, so an unset value goes out as 0.
        jceOutputStream.write(this.startTime, 3);
        jceOutputStream.write(this.endTime, 4);
        MarketAttentItem attentItem = this.attentItem;
        if (attentItem != null) {
            jceOutputStream.write(attentItem, 5);
        }
        jceOutputStream.write(this.uiType, 6);
        String activityId = this.activityId;
        if (activityId != null) {
            jceOutputStream.write(activityId, 7);
        }
    }
}
