/*
 * A recommendation block of spokesperson entries, poster titles and a change button, encoded as
 * JCE tags 0 to 2. All three fields are required when reading, so a message missing any of them is
 * rejected by the stream. writeTo writes all three without null checks, so each must be set before
 * serializing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASpokesPersonRecommend extends JceStruct {
    /**
     * Each static list carries one blank element so the stream can tell the element type for tags
     * 0 and 1; cache_changeButton plays the same role for tag 2.
     */
    public static ArrayList<SpokesPersonRecommend> cache_spokesPersonList = new ArrayList<>();
    public static ArrayList<ONAPosterTitle> cache_posterTitle = new ArrayList<>();
    public static ActionBarInfo cache_changeButton = new ActionBarInfo();
    public ArrayList<SpokesPersonRecommend> spokesPersonList = null;
    public ArrayList<ONAPosterTitle> posterTitle = null;
    public ActionBarInfo changeButton = null;

    static {
        SpokesPersonRecommend spokesPersonRecommend = new SpokesPersonRecommend();
        cache_spokesPersonList.add(spokesPersonRecommend);
        ONAPosterTitle title = new ONAPosterTitle();
        cache_posterTitle.add(title);
    }

    public ONASpokesPersonRecommend() {
    }

    public ONASpokesPersonRecommend(ArrayList<SpokesPersonRecommend> spokesPersonList, ArrayList<ONAPosterTitle> posterTitle, ActionBarInfo changeButton) {
        this.spokesPersonList = spokesPersonList;
        this.posterTitle = posterTitle;
        this.changeButton = changeButton;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Read order follows the tags; a missing tag stops decoding at that point.
        this.spokesPersonList = (ArrayList) jceInputStream.read(cache_spokesPersonList, 0, true);
        this.posterTitle = (ArrayList) jceInputStream.read(cache_posterTitle, 1, true);
        this.changeButton = (ActionBarInfo) jceInputStream.read(cache_changeButton, 2, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null guards, matching the required reads above.
        jceOutputStream.write(this.spokesPersonList, 0);
        jceOutputStream.write(this.posterTitle, 1);
        jceOutputStream.write(this.changeButton, 2);
    }
}
