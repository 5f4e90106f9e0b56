/*
 * A JCE struct for an actor ranking block. The title, item list and skipRankIndex sit at the
 * required tags 0 to 2. An optional description, sub-page content, showCount and type follow at
 * tags 3 to 6. readFrom and writeTo visit the tags in the same ascending order. Optional strings
 * are skipped when null, while the ints are written every time.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAActorRank extends JceStruct {
    public static ArrayList<ActorRankItem> cache_itemList = new ArrayList<>();
    static {
        // This one element is only a sample of the element type used when decoding tag 1, and it
        // is never handed out as data.
        ActorRankItem cacheElement0 = new ActorRankItem();
        cache_itemList.add(cacheElement0);
    }
    public String title = "";
    public ArrayList<ActorRankItem> itemList = null;
    public int skipRankIndex = 0;
    public String des = "";
    public String subPageContent = "";
    public int showCount = 0;
    public int type = 0;

    public ONAActorRank() {
    }

    public ONAActorRank(String title, ArrayList<ActorRankItem> itemList, int skipRankIndex, String des, String subPageContent, int showCount, int type) {
        this.title = title;
        this.itemList = itemList;
        this.skipRankIndex = skipRankIndex;
        this.des = des;
        this.subPageContent = subPageContent;
        this.showCount = showCount;
        this.type = type;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.title = stream.readString(0, true);
        this.itemList = (ArrayList) stream.read(cache_itemList, 1, true);
        // Tag 2 is required even though it is a primitive, so a missing index raises a decode
        // error rather than falling back to the passed default.
        this.skipRankIndex = stream.read(this.skipRankIndex, 2, true);
        this.des = stream.readString(3, false);
        this.subPageContent = stream.readString(4, false);
        // The optional ints keep their current value, 0 on a new instance, when tags 5 or 6 are
        // absent.
        this.showCount = stream.read(this.showCount, 5, false);
        this.type = stream.read(this.type, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.title, 0);
        // title and itemList are written with no null check because they are required tags.
        stream.write(this.itemList, 1);
        stream.write(this.skipRankIndex, 2);
        if (this.des != null) {
            stream.write(this.des, 3);
        }
        if (this.subPageContent != null) {
            stream.write(this.subPageContent, 4);
        }
        stream.write(this.showCount, 5);
        stream.write(this.type, 6);
    }
}
