/*
 * Carries a spokesperson recommendation block: a required poster list, message text and color,
 * three image address strings, an action bar and two report key-value structs. It encodes them
 * under JCE tags 0 to 8. Static cache objects, set up once in the static initializer, give
 * readFrom the type of each nested struct and of the list's entries. Only tag 0 is required on
 * read, and it is also the one field writeTo emits without a null check; every other reference
 * field is left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SpokesPersonRecommend extends JceStruct {
    /**
     * List template holding one Poster, added by the static block, so the reader knows each
     * decoded entry's type.
     */
    public static ArrayList<Poster> cache_posterList = new ArrayList<>();

    public static ActionBarInfo cache_actionBar;

    public static ExtraReportKV cache_reportInfo;

    public static ExtraReportKV cache_spokesPersonReportInfo;

    /**
     * Starts null even though tag 0 is required on read. It is set by readFrom or by the full
     * constructor.
     */
    public ArrayList<Poster> posterList;

    public String message;

    public String messageColor;

    public String spokesPersonImageUrl;

    public String spokesPersonBGImageUrl;

    public String bgImageUrl;

    public ActionBarInfo actionBar;

    public ExtraReportKV reportInfo;

    public ExtraReportKV spokesPersonReportInfo;

    public SpokesPersonRecommend() {
        this.posterList = null;
        this.message = "";
        this.messageColor = "";
        this.spokesPersonImageUrl = "";
        this.spokesPersonBGImageUrl = "";
        this.bgImageUrl = "";
        this.actionBar = null;
        this.reportInfo = null;
        this.spokesPersonReportInfo = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // This read is required, so a stream without tag 0 makes readFrom throw rather than leave
        // posterList null.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        this.message = jceInputStream.readString(1, false);
        this.messageColor = jceInputStream.readString(2, false);
        this.spokesPersonImageUrl = jceInputStream.readString(3, false);
        this.spokesPersonBGImageUrl = jceInputStream.readString(4, false);
        this.bgImageUrl = jceInputStream.readString(5, false);
        // Tags 6 to 8 are optional and decode through the static templates. reportInfo and
        // spokesPersonReportInfo share the ExtraReportKV type but use separate template objects.
        this.actionBar = (ActionBarInfo) jceInputStream.read(cache_actionBar, 6, false);
        this.reportInfo = (ExtraReportKV) jceInputStream.read(cache_reportInfo, 7, false);
        this.spokesPersonReportInfo = (ExtraReportKV) jceInputStream.read(cache_spokesPersonReportInfo, 8, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written first and without a guard, matching the required read of tag 0.
        jceOutputStream.write(this.posterList, 0);
        if (this.message != null) {
            jceOutputStream.write(this.message, 1);
        }
        if (this.messageColor != null) {
            jceOutputStream.write(this.messageColor, 2);
        }
        if (this.spokesPersonImageUrl != null) {
            jceOutputStream.write(this.spokesPersonImageUrl, 3);
        }
        if (this.spokesPersonBGImageUrl != null) {
            jceOutputStream.write(this.spokesPersonBGImageUrl, 4);
        }
        if (this.bgImageUrl != null) {
            jceOutputStream.write(this.bgImageUrl, 5);
        }
        if (this.actionBar != null) {
            jceOutputStream.write(this.actionBar, 6);
        }
        if (this.reportInfo != null) {
            jceOutputStream.write(this.reportInfo, 7);
        }
        if (this.spokesPersonReportInfo != null) {
            jceOutputStream.write(this.spokesPersonReportInfo, 8);
        }
    }

    public SpokesPersonRecommend(ArrayList<Poster> posterList, String message, String messageColor, String spokesPersonImageUrl, String spokesPersonBGImageUrl, String bgImageUrl, ActionBarInfo actionBar, ExtraReportKV reportInfo, ExtraReportKV spokesPersonReportInfo) {
        this.posterList = null;
        this.message = "";
        this.messageColor = "";
        this.spokesPersonImageUrl = "";
        this.spokesPersonBGImageUrl = "";
        this.bgImageUrl = "";
        this.actionBar = null;
        this.reportInfo = null;
        this.spokesPersonReportInfo = null;
        this.posterList = posterList;
        this.message = message;
        this.messageColor = messageColor;
        this.spokesPersonImageUrl = spokesPersonImageUrl;
        this.spokesPersonBGImageUrl = spokesPersonBGImageUrl;
        this.bgImageUrl = bgImageUrl;
        this.actionBar = actionBar;
        this.reportInfo = reportInfo;
        this.spokesPersonReportInfo = spokesPersonReportInfo;
    }

    static {
        // Runs once at class load, before any readFrom can use the templates. Without it the list
        // template would be empty and the struct templates null.
        Poster poster = new Poster();
        cache_posterList.add(poster);
        cache_actionBar = new ActionBarInfo();
        cache_reportInfo = new ExtraReportKV();
        cache_spokesPersonReportInfo = new ExtraReportKV();
    }
}
