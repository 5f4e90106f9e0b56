/*
 * Holds a required VideoIntroduction under tag 0, plus an optional tag list, extra posters and a
 * title under tags 1 to 3, and converts them to and from JCE binary data. writeTo skips null
 * optional fields, and readFrom requests the tags in the same ascending order, using the static
 * cache_ templates to learn the nested types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoIntroduction extends JceStruct {
    //简介
    public VideoIntroduction intro = null;
    //标签
    public ArrayList<IconTagText> lineTag = null;
    //更多海报
    public ArrayList<Poster> morePoster = null;
    //更多标题
    public String moreTitle = "";

    public ONAVideoIntroduction() {
    }

    public ONAVideoIntroduction(VideoIntroduction intro, ArrayList<IconTagText> lineTag, ArrayList<Poster> morePoster, String moreTitle) {
        this.intro = intro;
        this.lineTag = lineTag;
        this.morePoster = morePoster;
        this.moreTitle = moreTitle;
    }

    @Override
    public void readFrom(JceInputStream _ois) {
        // Required, so decoding fails without tag 0; writeTo likewise emits intro with no null
        // check.
        this.intro = (VideoIntroduction) _ois.read(cache_intro, 0, true);
        this.lineTag = (ArrayList) _ois.read(cache_lineTag, 1, false);
        this.morePoster = (ArrayList) _ois.read(cache_morePoster, 2, false);
        this.moreTitle = _ois.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.intro, 0);
        if (this.lineTag != null) {
            _oos.write(this.lineTag, 1);
        }
        if (this.morePoster != null) {
            _oos.write(this.morePoster, 2);
        }
        if (this.moreTitle != null) {
            _oos.write(this.moreTitle, 3);
        }
    }

    public static VideoIntroduction cache_intro = new VideoIntroduction();

    public static ArrayList<IconTagText> cache_lineTag = new ArrayList();

    public static ArrayList<Poster> cache_morePoster = new ArrayList();

    static {
        // One placeholder item in each list template lets the reader recover the element type.
        cache_lineTag.add(new IconTagText());
        cache_morePoster.add(new Poster());
    }
}
