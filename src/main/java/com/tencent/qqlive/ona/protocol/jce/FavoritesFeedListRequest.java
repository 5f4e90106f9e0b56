/*
 * Request for one page of favorited feeds: a required data key at tag 0 and an optional paging
 * context at tag 1, which writeTo omits when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesFeedListRequest extends JceStruct
{

    public String dataKey;
    public String pageContext;

    public FavoritesFeedListRequest()
    {
        dataKey = "";
        pageContext = "";
    }

    public FavoritesFeedListRequest(String key, String context)
    {
        // The defaults are overwritten at once, so null arguments give null fields.
        dataKey = "";
        pageContext = "";
        dataKey = key;
        pageContext = context;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Tag 0 is required, so input without a data key fails to decode.
        dataKey = inputStream.readString(0, true);
        pageContext = inputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(dataKey, 0);
        if (pageContext != null)
        {
            outputStream.write(pageContext, 1);
        }
    }
}
