/*
 * Pairs a favorites timestamp with a CirclePrimaryFeed and encodes them as JCE tags 0 and 1.
 * readFrom and writeTo use the same tag numbers, so a change to one must be made in the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesFeedItem extends JceStruct
{
    /**
     * Shared by all instances and used only to tell the stream which struct type to decode at tag
     * 1.
     */
    public static CirclePrimaryFeed cache_primaryFeed = new CirclePrimaryFeed();
    public long favoritesTime = 0l;
    public CirclePrimaryFeed primaryFeed = null;

    public FavoritesFeedItem()
    {
    }

    public FavoritesFeedItem(long time, CirclePrimaryFeed feed)
    {
        favoritesTime = time;
        primaryFeed = feed;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Both tags are optional, and the current value is passed as the default, so a fresh item
        // with no tags present stays at 0.
        favoritesTime = inputStream.read(favoritesTime, 0, false);
        primaryFeed = (CirclePrimaryFeed)inputStream.read(cache_primaryFeed, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(favoritesTime, 0);
        if (primaryFeed != null)
        {
            outputStream.write(primaryFeed, 1);
        }
    }
}
