/*
 * Asks for the favorites top bar of a user, carrying only the user ID as required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesTopBarRequest extends JceStruct
{
    public String userId;

    public FavoritesTopBarRequest()
    {
        userId = "";
    }

    public FavoritesTopBarRequest(String id)
    {
        userId = "";
        userId = id;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // A missing tag 0 makes decoding fail. writeTo writes userId with no null check, so it is
        // expected to be non-null before encoding.
        userId = inputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(userId, 0);
    }
}
