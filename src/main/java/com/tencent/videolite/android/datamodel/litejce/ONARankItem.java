/*
 * Describes a ranked entry (title, position, decor list, changeOrder, action, impression) and
 * serializes it as JCE tags 0 to 5 in field order. Only the title at tag 0 is required. readFrom
 * must use the same tag numbers as writeTo, or bytes decoded by a peer would put values into the
 * wrong fields.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARankItem extends JceStruct {

    static TextInfo cache_title = new TextInfo();
    static TextInfo cache_position = new TextInfo();
    /**
     * The single Decor element gives the list read at tag 2 its element type.
     */
    static ArrayList<Decor> cache_decorList = new ArrayList<>();
    static Action cache_action = new Action();
    static Impression cache_impression = new Impression();

    static {
        Decor decor = new Decor();
        cache_decorList.add(decor);
    }

    public TextInfo title = null;
    public TextInfo position = null;
    public ArrayList<Decor> decorList = null;
    public int changeOrder = 0;
    public Action action = null;
    public Impression impression = null;

    public ONARankItem() {
    }

    public ONARankItem(TextInfo title, TextInfo position, ArrayList<Decor> decorList, int changeOrder, Action action, Impression impression) {
        this.title = title;
        this.position = position;
        this.decorList = decorList;
        this.changeOrder = changeOrder;
        this.action = action;
        this.impression = impression;
    }

    public void writeTo(JceOutputStream stream) {
        // There is no null check here, so title must be set before writeTo, because tag 0 is
        // required when read back.
        stream.write(this.title, 0);
        TextInfo position = this.position;
        if (position != null) {
            stream.write(position, 1);
        }
        ArrayList<Decor> decorList = this.decorList;
        if (decorList != null) {
            stream.write(decorList, 2);
        }
        // changeOrder is a primitive, so it is always written, even at its default of 0.
        stream.write(this.changeOrder, 3);
        Action action = this.action;
        if (action != null) {
            stream.write(action, 4);
        }
        Impression impression = this.impression;
        if (impression != null) {
            stream.write(impression, 5);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.title = (TextInfo) stream.read(cache_title, 0, true);
        this.position = (TextInfo) stream.read(cache_position, 1, false);
        this.decorList = (ArrayList) stream.read(cache_decorList, 2, false);
        // Passing the current value means an absent tag 3 keeps it; on a fresh object that value
        // is 0.
        this.changeOrder = stream.read(this.changeOrder, 3, false);
        this.action = (Action) stream.read(cache_action, 4, false);
        this.impression = (Impression) stream.read(cache_impression, 5, false);
    }
}
