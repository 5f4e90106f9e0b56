/*
 * Describes a cover entry as a JCE struct. Its cid and DecorPoster are mandatory on tags 0 and 1.
 * The date, a long count, lid, parentId and navigationKey are optional on tags 2 to 6. readFrom
 * decodes the poster through a static sample instance.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverData extends JceStruct
{
    /**
     * Shared sample that only tells stream.read to decode tag 1 as a DecorPoster.
     */
    static DecorPoster cache_poster = new DecorPoster();
    public String cid = "";
    public DecorPoster poster = null;
    public String date = "";
    public long num = 0L;
    public String lid = "";
    public String parentId = "";
    public String navigationKey = "";
    
    public CoverData()
    {
    }
    
    public CoverData(String cid, DecorPoster poster, String date, long num, String lid, String parentId, String navigationKey)
    {
        this.cid = cid;
        this.poster = poster;
        this.date = date;
        this.num = num;
        this.lid = lid;
        this.parentId = parentId;
        this.navigationKey = navigationKey;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(cid, 0);
        // Unlike the poster in CollectionUiInfo, this one is written without a null check and read
        // as required, so a poster must be set before encoding.
        stream.write(poster, 1);
        if (date != null) {
            stream.write(date, 2);
        }
        stream.write(num, 3);
        if (lid != null) {
            stream.write(lid, 4);
        }
        if (parentId != null) {
            stream.write(parentId, 5);
        }
        if (navigationKey != null) {
            stream.write(navigationKey, 6);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        cid = stream.readString(0, true);
        // Tag 1 is required, so a stream without a poster is not accepted. The cast returns the
        // decoded struct, not the shared sample.
        poster = ((DecorPoster)stream.read(cache_poster, 1, true));
        date = stream.readString(2, false);
        num = stream.read(num, 3, false);
        lid = stream.readString(4, false);
        parentId = stream.readString(5, false);
        navigationKey = stream.readString(6, false);
    }
}
