/*
 * Carries one page of favorited feed items as JCE tags 0 to 4: an error code, the items, the
 * context for the next page, a has-more flag and a feed favorites count. readFrom decodes the list
 * against the static cache_itemList, which the static block fills with one item before any
 * instance can read. writeTo skips a null list or context but always writes the other three
 * fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FavoritesFeedListResponse extends JceStruct
{
    /**
     * Decode template for tag 1: the stream reads each element as the type of this list's first
     * element, which is why the static block adds one FavoritesFeedItem.
     */
    public static ArrayList<FavoritesFeedItem> cache_itemList = new ArrayList<FavoritesFeedItem>();
    public int errCode;
    public int feedFavoritesCount;
    public boolean hasNextPage;
    public ArrayList<FavoritesFeedItem> itemList;
    public String pageContext;

    public FavoritesFeedListResponse()
    {
        errCode = 0;
        itemList = null;
        pageContext = "";
        // hasNextPage starts true, and tag 3 is optional with the current value as default, so a
        // decoded response without it still reports another page.
        hasNextPage = true;
        feedFavoritesCount = 0;
    }

    public FavoritesFeedListResponse(int code, ArrayList<FavoritesFeedItem> items, String context, boolean nextPage, int favoritesCount)
    {
        errCode = 0;
        itemList = null;
        pageContext = "";
        hasNextPage = true;
        feedFavoritesCount = 0;
        errCode = code;
        itemList = items;
        pageContext = context;
        hasNextPage = nextPage;
        feedFavoritesCount = favoritesCount;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Only the error code is required; a response without tag 0 fails to decode.
        errCode = inputStream.read(errCode, 0, true);
        itemList = (ArrayList)inputStream.read(cache_itemList, 1, false);
        pageContext = inputStream.readString(2, false);
        hasNextPage = inputStream.read(hasNextPage, 3, false);
        feedFavoritesCount = inputStream.read(feedFavoritesCount, 4, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(errCode, 0);
        if (itemList != null)
        {
            outputStream.write(itemList, 1);
        }
        if (pageContext != null)
        {
            outputStream.write(pageContext, 2);
        }
        outputStream.write(hasNextPage, 3);
        outputStream.write(feedFavoritesCount, 4);
    }

    static
    {
        FavoritesFeedItem item = new FavoritesFeedItem();
        cache_itemList.add(item);
    }
}
