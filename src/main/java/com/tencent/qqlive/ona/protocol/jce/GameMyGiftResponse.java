/*
 * Response for a page of GameGiftPackItemData entries: a required errCode at tag 0, an optional
 * ItemData list at tag 1, pageContext at tag 2 and hasNextPage at tag 3. Unlike the TempletLine
 * responses, its list template holds a GameGiftPackItemData, so each decoded element is that
 * struct, which in turn reads its own Poster and Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameMyGiftResponse extends JceStruct {
    public int errCode = 0;
    public ArrayList<GameGiftPackItemData> ItemData = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    public GameMyGiftResponse() {
    }

    public GameMyGiftResponse(int errCode, ArrayList<GameGiftPackItemData> ItemData, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.ItemData = ItemData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The reader takes the element type from the single entry in cache_ItemData, which the
        // static block adds when the class loads.
        this.ItemData = (ArrayList) jceInputStream.read(cache_ItemData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    /**
     * Shared by every instance and used only as a type template for the list read.
     */
    public static ArrayList<GameGiftPackItemData> cache_ItemData = new ArrayList();

    static {
        GameGiftPackItemData localGameGiftPackItemData = new GameGiftPackItemData();
        cache_ItemData.add(localGameGiftPackItemData);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.ItemData != null) {
            jceOutputStream.write(this.ItemData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // hasNextPage is always written, so a false value reaches the reader instead of the true
        // default.
        jceOutputStream.write(this.hasNextPage, 3);
    }
}
