/*
 * Sends an option byte as required JCE tag 1, with an optional list of NewAttentKey entries at tag
 * 2; tag 0 is not used. readFrom decodes the list against the one-element cache_attentKeyList
 * template. writeTo leaves out tag 2 when the list is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class NewAttentOptionRequest extends com.qq.taf.jce.JceStruct
{

    public NewAttentOptionRequest()
    {
        option = 0;
        attentKeyList = null;
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        option = jceinputstream.read(option, 1, true);
        attentKeyList = (ArrayList)jceinputstream.read(cache_attentKeyList, 2, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(option, 1);
        if(attentKeyList != null)
            jceoutputstream.write(attentKeyList, 2);
    }

    public NewAttentOptionRequest(byte option, ArrayList<NewAttentKey> attentKeyList)
    {
        this.option = 0;
        this.attentKeyList = null;
        this.option = option;
        this.attentKeyList = attentKeyList;
    }

    static 
    {
        // The single default NewAttentKey only marks the element type for tag 2.
        cache_attentKeyList = new ArrayList();
        NewAttentOptionRequest.cache_attentKeyList.add(new NewAttentKey());
    }

    public byte option;
    public ArrayList<NewAttentKey> attentKeyList;
    public static ArrayList<NewAttentKey> cache_attentKeyList;
}
