/*
 * Encodes a batch collection operation as a JCE struct. It holds a required list of CollectionInfo
 * entries on tag 0 and a required byte option on tag 1. An optional token string sits on tag 2.
 * readFrom decodes the list using a static one-element sample.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CollectVideoRequest extends JceStruct
{
    /**
     * This is a type sample for decoding tag 0: its single CollectionInfo element tells
     * stream.read what the list's elements are.
     */
    static ArrayList<CollectionInfo> cache_collectionKeyList;
    public ArrayList<CollectionInfo> collectionKeyList = null;
    public byte option = 0;
    public String iosTokenId = "";
    
    public CollectVideoRequest()
    {
    }
    
    public CollectVideoRequest(ArrayList<CollectionInfo> collectionKeyList, byte option, String iosTokenId)
    {
        this.collectionKeyList = collectionKeyList;
        this.option = option;
        this.iosTokenId = iosTokenId;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        // The list is written with no null check and read as required, so collectionKeyList must
        // be set before encoding, even if it is empty.
        stream.write(collectionKeyList, 0);
        stream.write(option, 1);
        if (iosTokenId != null) {
            stream.write(iosTokenId, 2);
        }
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        collectionKeyList = ((ArrayList<CollectionInfo>)stream.read(cache_collectionKeyList, 0, true));
        option = stream.read(option, 1, true);
        iosTokenId = stream.readString(2, false);
    }
    
    /**
     * This static block builds the list sample once at class load, adding a single default
     * CollectionInfo so the element type can be inferred.
     */
    static
    {
        cache_collectionKeyList = new ArrayList<>();
        CollectionInfo info = new CollectionInfo();
        cache_collectionKeyList.add(info);
    }
}
