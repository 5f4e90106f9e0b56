/*
 * Request for related queries with seven tagged fields. Query text, a count and a string are
 * required at tags 0 to 2. An id, a data type, an app id and an app key are optional at tags 3 to
 * 6. readFrom decodes them in tag order, and writeTo writes the strings at tags 3, 5 and 6 only
 * when they are not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetRelatedQueryRequest extends JceStruct
{

    public GetRelatedQueryRequest()
    {
        query = "";
        num = 0;
        mdsumVideo = "";
        id = "";
        dataType = 0;
        appid = "";
        appkey = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        query = jceinputstream.readString(0, true);
        num = jceinputstream.read(num, 1, true);
        mdsumVideo = jceinputstream.readString(2, true);
        id = jceinputstream.readString(3, false);
        // dataType is optional on read. Its current value, 0 after construction, is passed in as
        // the value kept when tag 4 is absent.
        dataType = jceinputstream.read(dataType, 4, false);
        appid = jceinputstream.readString(5, false);
        appkey = jceinputstream.readString(6, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(query, 0);
        jceoutputstream.write(num, 1);
        jceoutputstream.write(mdsumVideo, 2);
        if (id != null)
            jceoutputstream.write(id, 3);
        // An int cannot be null, so tag 4 is always written even though readFrom treats it as
        // optional.
        jceoutputstream.write(dataType, 4);
        if (appid != null)
            jceoutputstream.write(appid, 5);
        if (appkey != null)
            jceoutputstream.write(appkey, 6);
    }

    public String appid;
    public String appkey;
    public int dataType;
    public String id;
    public String mdsumVideo;
    public int num;
    public String query;

    /**
     * Each argument replaces its default. Null id, appid or appkey values are then skipped by
     * writeTo, while null for query or mdsumVideo stays in the field.
     */
    public GetRelatedQueryRequest(String query, int num, String mdsumVideo, String id, int dataType, String appid, String appkey)
    {
        this.query = "";
        this.num = 0;
        this.mdsumVideo = "";
        this.id = "";
        this.dataType = 0;
        this.appid = "";
        this.appkey = "";
        this.query = query;
        this.num = num;
        this.mdsumVideo = mdsumVideo;
        this.id = id;
        this.dataType = dataType;
        this.appid = appid;
        this.appkey = appkey;
    }
}
