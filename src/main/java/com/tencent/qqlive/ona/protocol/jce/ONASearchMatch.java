/*
 * Serializes a search match entry with JCE: six fields at tags 0 to 5, namely a search key, a
 * match result, a list of hot words, two report strings and a keyword. Each field is read and
 * written under the same tag. All of them are read as optional, so the absence of any single tag
 * does not make readFrom fail.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchMatch extends JceStruct {
    /**
     * Holds one empty string so the decoder knows that tag 2 is a list of strings.
     */
    public static ArrayList<String> cache_hotWordList = new ArrayList<>();
    public String searchKey = "";
    public String matchResult = "";
    /**
     * Starts null, and writeTo omits tag 2 while it stays null.
     */
    public ArrayList<String> hotWordList = null;
    public String reportKey = "";
    public String reportParams = "";
    public String keyWord = "";

    static {
        cache_hotWordList.add("");
    }

    public ONASearchMatch() {}

    public ONASearchMatch(String searchKey, String matchResult, ArrayList<String> hotWordList, String reportKey,
            String reportParams, String keyWord) {
        this.searchKey = searchKey;
        this.matchResult = matchResult;
        this.hotWordList = hotWordList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.keyWord = keyWord;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Fields are read in tag order 0 through 5, the same order writeTo emits them.
        this.searchKey = stream.readString(0, false);
        this.matchResult = stream.readString(1, false);
        this.hotWordList = (ArrayList) stream.read(cache_hotWordList, 2, false);
        this.reportKey = stream.readString(3, false);
        this.reportParams = stream.readString(4, false);
        this.keyWord = stream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Every field is optional, so each one is guarded; with the "" defaults, a fresh instance
        // writes tags 0, 1, 3, 4 and 5 but not tag 2.
        if (this.searchKey != null) {
            stream.write(this.searchKey, 0);
        }
        if (this.matchResult != null) {
            stream.write(this.matchResult, 1);
        }
        if (this.hotWordList != null) {
            stream.write(this.hotWordList, 2);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 4);
        }
        if (this.keyWord != null) {
            stream.write(this.keyWord, 5);
        }
    }
}
