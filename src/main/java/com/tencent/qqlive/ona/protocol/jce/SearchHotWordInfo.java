/*
 * Holds a timestamp string and a list of IconTagText at JCE tags 0 and 1, both required on read
 * and written without null checks. A static one-element list supplies the element type for
 * decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchHotWordInfo extends JceStruct {
    public String timeStamp;
    public ArrayList<IconTagText> searchOperateHotWordList;

    public static ArrayList<IconTagText> cache_searchOperateHotWordList;

    static {
        cache_searchOperateHotWordList = new ArrayList<>();
        cache_searchOperateHotWordList.add(new IconTagText());
    }

    /**
     * The list starts null, yet writeTo writes it at tag 1 unconditionally.
     */
    public SearchHotWordInfo() {
        this.timeStamp = "";
        this.searchOperateHotWordList = null;
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        this.timeStamp = jceInputStream.readString(0, true);
        // A stream missing either tag fails the read.
        this.searchOperateHotWordList = (ArrayList) jceInputStream.read(cache_searchOperateHotWordList, 1, true);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.timeStamp, 0);
        jceOutputStream.write(this.searchOperateHotWordList, 1);
    }
    
    public SearchHotWordInfo(String timeStamp, ArrayList<IconTagText> searchOperateHotWordList) {
        this.timeStamp = "";
        this.searchOperateHotWordList = null;
        this.timeStamp = timeStamp;
        this.searchOperateHotWordList = searchOperateHotWordList;
    }
}
