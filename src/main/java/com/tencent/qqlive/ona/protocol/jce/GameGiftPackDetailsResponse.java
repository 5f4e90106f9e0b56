/*
 * Gift-pack details response: a required errCode at tag 0 and cdKey at tag 1, optional KVItem and
 * HyperlinksKeyWord lists at tags 2 and 3, and an optional tips string at tag 4. The two lists are
 * decoded through static one-element prototype lists set up in the static block, and writeTo skips
 * each optional field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameGiftPackDetailsResponse extends JceStruct {
    public int errCode = 0;
    public String cdKey = "";
    public ArrayList<KVItem> kvItemList = null;
    public ArrayList<HyperlinksKeyWord> keyWordList = null;
    public String tips = "";

    public GameGiftPackDetailsResponse() {
    }

    public GameGiftPackDetailsResponse(int errCode, String cdKey, ArrayList<KVItem> kvItemList, ArrayList<HyperlinksKeyWord> keyWordList, String tips) {
        this.errCode = errCode;
        this.cdKey = cdKey;
        this.kvItemList = kvItemList;
        this.keyWordList = keyWordList;
        this.tips = tips;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // cdKey is read as required, so a stream without tag 1 fails to decode.
        this.cdKey = jceInputStream.readString(1, true);
        this.kvItemList = (ArrayList) jceInputStream.read(cache_kvItemList, 2, false);
        this.keyWordList = (ArrayList) jceInputStream.read(cache_keyWordList, 3, false);
        this.tips = jceInputStream.readString(4, false);
    }

    public static ArrayList<KVItem> cache_kvItemList = new ArrayList();
    /**
     * Declared without an initializer and created inside the static block, just before its
     * template element is added.
     */
    public static ArrayList<HyperlinksKeyWord> cache_keyWordList;

    static {
        // Runs once at class load, giving each cache list exactly one element that tells readFrom
        // which element type to decode.
        KVItem localKVItem = new KVItem();
        cache_kvItemList.add(localKVItem);
        cache_keyWordList = new ArrayList();

        HyperlinksKeyWord localHyperlinksKeyWord = new HyperlinksKeyWord();
        cache_keyWordList.add(localHyperlinksKeyWord);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Unlike tips and the lists, cdKey has no null guard, matching its required read at tag 1.
        jceOutputStream.write(this.cdKey, 1);
        if (this.kvItemList != null) {
            jceOutputStream.write(this.kvItemList, 2);
        }
        if (this.keyWordList != null) {
            jceOutputStream.write(this.keyWordList, 3);
        }
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 4);
        }
    }
}
