/*
 * Describes a titled list of posters as a JCE struct. readFrom requires tag 0 (uiTag) and tag 1
 * (the Poster list) and treats the title, page context, group key and group action at tags 2 to 5
 * as optional. writeTo mirrors this: it always writes the two required tags and skips null
 * optional ones.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PosterList extends JceStruct {
    public static ArrayList<Poster> cache_posters;
    public static Action cache_groupAction;
    public int uiTag = 0;
    public ArrayList<Poster> posters = null;
    public String title = "";
    public String pageContext = "";
    public String groupKey = "";
    public Action groupAction = null;

    static {
        // Shared templates: the one-element list marks tag 1's element type as Poster, and the
        // Action marks tag 5's struct type.
        cache_posters = new ArrayList<>();
        cache_posters.add(new Poster());
        cache_groupAction = new Action();
    }

    public PosterList() {
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // uiTag and posters are read with required set, so a stream lacking either tag throws
        // instead of leaving defaults. The remaining strings and the Action may come back null
        // despite their empty-string and null defaults.
        this.uiTag = jceInputStream.read(this.uiTag, 0, true);
        this.posters = (ArrayList) jceInputStream.read(cache_posters, 1, true);
        this.title = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.groupKey = jceInputStream.readString(4, false);
        this.groupAction = (Action) jceInputStream.read(cache_groupAction, 5, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiTag, 0);
        // Written without a null check, matching the required read of tag 1.
        jceOutputStream.write(this.posters, 1);
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        if (this.groupKey != null) {
            jceOutputStream.write(this.groupKey, 4);
        }
        if (this.groupAction != null) {
            jceOutputStream.write(this.groupAction, 5);
        }
    }

    public PosterList(int uiTag, ArrayList<Poster> posters, String title, String pageContext, String groupKey, Action groupAction) {
        this.uiTag = uiTag;
        this.posters = posters;
        this.title = title;
        this.pageContext = pageContext;
        this.groupKey = groupKey;
        this.groupAction = groupAction;
    }
}
