/*
 * Carries the result of a collection operation as a JCE struct: a required errCode on tag 0 and an
 * optional list of CollectionInfo on tag 1. That list is decoded through a static one-element
 * sample list.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CollectVideoResponse extends JceStruct
{
    static ArrayList<CollectionInfo> cache_collectionInfoList;
    public int errCode = 0;
    public ArrayList<CollectionInfo> collectionInfoList = null;
    
    public CollectVideoResponse()
    {
    }
    
    public CollectVideoResponse(int errCode, ArrayList<CollectionInfo> collectionInfoList)
    {
        this.errCode = errCode;
        this.collectionInfoList = collectionInfoList;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(errCode, 0);
        // When the list is null, tag 1 is omitted entirely, and the decoder accepts that because
        // readFrom reads tag 1 as optional.
        if (collectionInfoList != null) {
            stream.write(collectionInfoList, 1);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        errCode = stream.read(errCode, 0, true);
        // The cast restores the generic list type. The shared cache list only describes the
        // element type and is not meant to be read as data.
        collectionInfoList = ((ArrayList<CollectionInfo>)stream.read(cache_collectionInfoList, 1, false));
    }
    
    static
    {
        cache_collectionInfoList = new ArrayList<>();
        CollectionInfo info = new CollectionInfo();
        cache_collectionInfoList.add(info);
    }
}
