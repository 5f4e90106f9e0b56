/*
 * Describes one collected item as a JCE struct. Its key and state byte are mandatory on tags 0 and
 * 1. The lid, cid and vid strings, the long updateTime and collectionFrom are optional on tags 2
 * to 6. Both the request and response collection structs nest it in lists.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CollectionInfo extends JceStruct
{
    public String collectionKey = "";
    public byte collectionState = 0;
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public long updateTime = 0L;
    public String collectionFrom = "";
    
    public CollectionInfo()
    {
    }
    
    public CollectionInfo(String collectionKey, byte collectionState, String lid, String cid, String vid, long updateTime, String collectionFrom)
    {
        this.collectionKey = collectionKey;
        this.collectionState = collectionState;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.updateTime = updateTime;
        this.collectionFrom = collectionFrom;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        // collectionKey and collectionState are written unconditionally and read as required, so
        // collectionKey must be non-null before encoding.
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
        // updateTime is a primitive long, so it is always written. On decode, a missing tag 5
        // keeps the prior value, 0L on a fresh object.
        stream.write(updateTime, 5);
        if (collectionFrom != null) {
            stream.write(collectionFrom, 6);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        // The reads follow the ascending tag order of writeTo; tags 0 and 1 are required, the rest
        // optional.
        collectionKey = stream.readString(0, true);
        collectionState = stream.read(collectionState, 1, true);
        lid = stream.readString(2, false);
        cid = stream.readString(3, false);
        vid = stream.readString(4, false);
        updateTime = stream.read(updateTime, 5, false);
        collectionFrom = stream.readString(6, false);
    }
}
