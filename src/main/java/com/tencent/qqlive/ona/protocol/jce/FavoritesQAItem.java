/*
 * Pairs a favorites timestamp with a QAPrimaryFeed as JCE tags 0 and 1. It is the element type
 * that FavoritesQAListResponse decodes, and readFrom and writeTo must keep the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesQAItem extends JceStruct
{
    /**
     * Shared by all instances and used only to tell the stream which struct type to decode at tag
     * 1.
     */
    public static QAPrimaryFeed cache_qaPrimaryFeed = new QAPrimaryFeed();
    public long favoritesTime = 0l;
    public QAPrimaryFeed qaPrimaryFeed = null;

    public FavoritesQAItem()
    {
    }

    public FavoritesQAItem(long time, QAPrimaryFeed feed)
    {
        favoritesTime = time;
        qaPrimaryFeed = feed;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Both tags are optional, and the current value is the default, so an absent timestamp
        // leaves 0 on a fresh item.
        favoritesTime = inputStream.read(favoritesTime, 0, false);
        qaPrimaryFeed = (QAPrimaryFeed)inputStream.read(cache_qaPrimaryFeed, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(favoritesTime, 0);
        if (qaPrimaryFeed != null)
        {
            outputStream.write(qaPrimaryFeed, 1);
        }
    }
}
