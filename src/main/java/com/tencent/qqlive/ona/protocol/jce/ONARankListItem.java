/*
 * Describes one ranked entry for JCE transfer: title, rankNumber, poster and an optional list of
 * IconTagText. Tags 0 to 2 are required on read and written without null checks. lineTag at tag 3
 * is optional and skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARankListItem extends JceStruct {
    public static Poster cache_poster = new Poster();
    public static ArrayList<IconTagText> cache_lineTag = new ArrayList<>();
    public String title = "";
    /**
     * rankNumber is held as a String and travels as tag 1 through readString, not as an int.
     */
    public String rankNumber = "";
    public Poster poster = null;
    public ArrayList<IconTagText> lineTag = null;

    static {
        // The single sample IconTagText tells the reader the element type of tag 3, because the
        // generic type is erased at runtime.
        cache_lineTag.add(new IconTagText());
    }

    public ONARankListItem() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.rankNumber = jceInputStream.readString(1, true);
        this.poster = (Poster) jceInputStream.read(cache_poster, 2, true);
        this.lineTag = (ArrayList) jceInputStream.read(cache_lineTag, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.rankNumber, 1);
        jceOutputStream.write(this.poster, 2);
        if (this.lineTag != null) {
            jceOutputStream.write(this.lineTag, 3);
        }
    }

    public ONARankListItem(String title, String rankNumber, Poster poster, ArrayList<IconTagText> lineTag) {
        this.title = title;
        this.rankNumber = rankNumber;
        this.poster = poster;
        this.lineTag = lineTag;
    }
}
