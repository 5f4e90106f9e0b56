/*
 * One entry of the favorites top bar: a type byte, a data key and a title, encoded as optional JCE
 * tags 0 to 2. It is the element type of FavoritesTopBarResponse's item list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesTopBarItem extends JceStruct
{
    public String dataKey;
    public byte type;
    public String title;

    public FavoritesTopBarItem()
    {
        type = 0;
        dataKey = "";
        title = "";
    }

    public FavoritesTopBarItem(byte itemType, String key, String itemTitle)
    {
        type = 0;
        dataKey = "";
        title = "";
        // The defaults are overwritten at once, so null strings passed in stay null and are
        // skipped by writeTo.
        type = itemType;
        dataKey = key;
        title = itemTitle;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Every tag is optional; type keeps its current value when absent, so it stays 0 on a
        // fresh item.
        type = inputStream.read(type, 0, false);
        dataKey = inputStream.readString(1, false);
        title = inputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // The type byte is always written, while each string is written only when non-null.
        outputStream.write(type, 0);
        if (dataKey != null)
        {
            outputStream.write(dataKey, 1);
        }
        if (title != null)
        {
            outputStream.write(title, 2);
        }
    }
}
