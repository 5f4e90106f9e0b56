/*
 * Holds one search-index entry as optional JCE tags 0 to 6: a thumbnail, a title and subtitle, a
 * keyword list, an action, a float rating and a rating description. When a string or action tag is
 * absent, readFrom leaves that field null. writeTo sends the rating at tag 5 every time and omits
 * any null reference field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class IOSSearchIndexItem extends JceStruct {
    public static ArrayList<String> cache_keywords;
    public static Action cache_action;
    /**
     * rating has no initializer, so it starts at 0.0f; because an absent tag 5 returns the value
     * passed in, a decoded item without a rating shows 0.0f only when the instance was new.
     */
    public float rating;
    public String thumbnail = "";
    public String title = "";
    public String subTitle = "";
    public ArrayList<String> keywords = null;
    public Action action = null;
    public String ratingDescription = "";

    static {
        cache_keywords = new ArrayList<>();
        // The single empty string tells the decoder that tag 3 holds a list of strings.
        cache_keywords.add("");
        cache_action = new Action();
    }

    public IOSSearchIndexItem() {
    }

    /**
     * The parameters follow tag order, so rating comes after action, although rating is declared
     * first among the fields.
     */
    public IOSSearchIndexItem(String thumbnail, String title, String subTitle, ArrayList<String> keywords, Action action, float rating, String ratingDescription) {
        this.thumbnail = thumbnail;
        this.title = title;
        this.subTitle = subTitle;
        this.keywords = keywords;
        this.action = action;
        this.rating = rating;
        this.ratingDescription = ratingDescription;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.thumbnail = jceInputStream.readString(0, false);
        this.title = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
        this.keywords = (ArrayList) jceInputStream.read(cache_keywords, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
        this.rating = jceInputStream.read(this.rating, 5, false);
        this.ratingDescription = jceInputStream.readString(6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        String thumbnail = this.thumbnail;
        if (thumbnail != null) {
            jceOutputStream.write(thumbnail, 0);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 1);
        }
        String subTitle = this.subTitle;
        if (subTitle != null) {
            jceOutputStream.write(subTitle, 2);
        }
        ArrayList<String> keywords = this.keywords;
        if (keywords != null) {
            jceOutputStream.write(keywords, 3);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 4);
        }
        jceOutputStream.write(this.rating, 5);
        String ratingDescription = this.ratingDescription;
        if (ratingDescription != null) {
            jceOutputStream.write(ratingDescription, 6);
        }
    }
}
