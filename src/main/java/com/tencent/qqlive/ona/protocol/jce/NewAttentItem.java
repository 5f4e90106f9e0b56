/*
 * Represents one followed item: a required NewAttentKey at tag 1 and a required byte state at tag
 * 2, followed by an optional Poster, short title and update time at tags 3 to 5. Tags start at 1,
 * so no field uses tag 0. Nested structs are decoded against the static cache_attentKey and
 * cache_poster prototypes.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class NewAttentItem extends com.qq.taf.jce.JceStruct
{

    public NewAttentItem()
    {
        attentKey = null;
        attentState = 0;
        poster = null;
        shortTitle = "";
        updateTime = 0L;
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        attentKey = (NewAttentKey)jceinputstream.read(cache_attentKey, 1, true);
        attentState = jceinputstream.read(attentState, 2, true);
        poster = (Poster)jceinputstream.read(cache_poster, 3, false);
        shortTitle = jceinputstream.readString(4, false);
        updateTime = jceinputstream.read(updateTime, 5, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        // attentKey has no null check, so it must be set before writeTo. updateTime is a primitive
        // long and is written even when it is 0.
        jceoutputstream.write(attentKey, 1);
        jceoutputstream.write(attentState, 2);
        if(poster != null)
            jceoutputstream.write(poster, 3);
        if(shortTitle != null)
            jceoutputstream.write(shortTitle, 4);
        jceoutputstream.write(updateTime, 5);
    }

    public NewAttentItem(NewAttentKey attentKey, byte attentState, Poster poster, String shortTitle, long updateTime)
    {
        this.attentKey = null;
        this.attentState = 0;
        this.poster = null;
        this.shortTitle = "";
        this.updateTime = 0L;
        this.attentKey = attentKey;
        this.attentState = attentState;
        this.poster = poster;
        this.shortTitle = shortTitle;
        this.updateTime = updateTime;
    }

    static 
    {
        cache_attentKey = new NewAttentKey();
        cache_poster = new Poster();
    }

    public NewAttentKey attentKey;
    public byte attentState;
    public Poster poster;
    public String shortTitle;
    public long updateTime;
    public static NewAttentKey cache_attentKey;
    public static Poster cache_poster;
}
