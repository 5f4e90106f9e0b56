/*
 * Reply to a give check as a JCE struct. It has a required error code at tag 0 and optional
 * message, remaining count, data key, share item, tips title, give flags, wish list and score at
 * tags 1 to 9, with readFrom and writeTo using the same tag per field. The static ShareItem,
 * ONAPosterTitle and one-string list are shared templates telling the stream which type to build
 * for tags 4, 5 and 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckGiveResponse extends JceStruct {
    public static ShareItem cache_shareItem = new ShareItem();
    public static ONAPosterTitle cache_tips = new ONAPosterTitle();
    public static ArrayList<String> cache_wishList;
    public int errCode;
    public String errMsg;
    public int leftNum;
    public String dataKey;
    public ShareItem shareItem;
    public ONAPosterTitle tips;
    public boolean canGive;
    public ArrayList<String> wishList;
    public String score;
    public boolean hasGive;

    public CheckGiveResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.leftNum = 0;
        this.dataKey = "";
        this.shareItem = null;
        this.tips = null;
        // canGive and hasGive start true, so a reply lacking tag 6 or 9 reads as true on a fresh
        // instance.
        this.canGive = true;
        this.wishList = null;
        this.score = "";
        this.hasGive = true;
    }

    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.errMsg = stream.readString(1, false);
        this.leftNum = stream.read(this.leftNum, 2, false);
        this.dataKey = stream.readString(3, false);
        // Tags 4 and 5 are optional; the cache objects passed in are the shared templates, not
        // fields of this instance.
        this.shareItem = (ShareItem)stream.read(cache_shareItem, 4, false);
        this.tips = (ONAPosterTitle)stream.read(cache_tips, 5, false);
        this.canGive = stream.read(this.canGive, 6, false);
        this.wishList = (ArrayList)stream.read(cache_wishList, 7, false);
        this.score = stream.readString(8, false);
        this.hasGive = stream.read(this.hasGive, 9, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.errMsg != null) {
            stream.write(this.errMsg, 1);
        }

        stream.write(this.leftNum, 2);
        if (this.dataKey != null) {
            stream.write(this.dataKey, 3);
        }

        if (this.shareItem != null) {
            stream.write(this.shareItem, 4);
        }

        if (this.tips != null) {
            stream.write(this.tips, 5);
        }

        // Booleans and ints are written every time; only null reference fields are left out.
        stream.write(this.canGive, 6);
        if (this.wishList != null) {
            stream.write(this.wishList, 7);
        }

        if (this.score != null) {
            stream.write(this.score, 8);
        }

        stream.write(this.hasGive, 9);
    }

    public CheckGiveResponse(int errCode, String errMsg, int leftNum, String dataKey, ShareItem shareItem, ONAPosterTitle tips, boolean canGive, ArrayList<String> wishList, String score, boolean hasGive) {
        this.errCode = 0;
        this.errMsg = "";
        this.leftNum = 0;
        this.dataKey = "";
        this.shareItem = null;
        this.tips = null;
        this.canGive = true;
        this.wishList = null;
        this.score = "";
        this.hasGive = true;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.leftNum = leftNum;
        this.dataKey = dataKey;
        this.shareItem = shareItem;
        this.tips = tips;
        this.canGive = canGive;
        this.wishList = wishList;
        this.score = score;
        this.hasGive = hasGive;
    }

    static {
        // The one empty string marks the element type as String for decoding tag 7.
        cache_wishList = new ArrayList();
        cache_wishList.add("");
    }
}
