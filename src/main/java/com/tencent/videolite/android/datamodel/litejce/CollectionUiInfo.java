/*
 * Pairs a collection record with its display poster as a JCE struct. Tags 0 to 6 use the same
 * layout and required flags as CollectionInfo. An optional DecorPoster is added on tag 7 and
 * decoded through a static sample instance. writeTo and readFrom must keep these tags aligned.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CollectionUiInfo extends JceStruct
{
    /**
     * Shared DecorPoster sample that only tells stream.read which struct type to decode for tag 7;
     * every instance uses it.
     */
    static DecorPoster cache_poster = new DecorPoster();
    public String collectionKey = "";
    public byte collectionState = 0;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public long updateTime = 0L;
    public String collectionFrom = "";
    public DecorPoster poster = null;
    
    public CollectionUiInfo()
    {
    }
    
    public CollectionUiInfo(String collectionKey, byte collectionState, String lid, String cid, String vid, long updateTime, String collectionFrom, DecorPoster poster)
    {
        this.collectionKey = collectionKey;
        this.collectionState = collectionState;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.updateTime = updateTime;
        this.collectionFrom = collectionFrom;
        this.poster = poster;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(collectionKey, 0);
        stream.write(collectionState, 1);
        if (lid != null) {
            stream.write(lid, 2);
        }
        if (cid != null) {
            stream.write(cid, 3);
        }
        if (vid != null) {
            stream.write(vid, 4);
        }
        stream.write(updateTime, 5);
        if (collectionFrom != null) {
            stream.write(collectionFrom, 6);
        }
        // The poster is optional: a null poster leaves out tag 7, and a decoder built from this
        // readFrom accepts its absence.
        if (poster != null) {
            stream.write(poster, 7);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        collectionKey = stream.readString(0, true);
        collectionState = stream.read(collectionState, 1, true);
        lid = stream.readString(2, false);
        cid = stream.readString(3, false);
        vid = stream.readString(4, false);
        updateTime = stream.read(updateTime, 5, false);
        collectionFrom = stream.readString(6, false);
        // Tag 7 is read as optional, so a stream built from CollectionInfo's layout, which ends at
        // tag 6, still decodes into this struct.
        poster = ((DecorPoster)stream.read(cache_poster, 7, false));
    }
}
