/*
 * Groups a required id, a count, a title, a list of SingleStarThemeData entries and an optional
 * Action under tags 0 to 4. total is a separate int field, and this class does not derive it from
 * the list size.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarThemeGroupItem extends JceStruct {
    public Action action = null;
    public String groupId = "";
    public ArrayList<SingleStarThemeData> starThemeList = null;
    public int total = 0;
    public String title = "";
    /**
     * Seeded with one SingleStarThemeData in the static block so the list decoder for tag 3 can
     * tell the element type. cache_action likewise names the struct for tag 4.
     */
    public static ArrayList<SingleStarThemeData> cache_starThemeList = new ArrayList<>();
    public static Action cache_action = new Action();

    static {
        cache_starThemeList.add(new SingleStarThemeData());
    }

    public StarThemeGroupItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.groupId = jceInputStream.readString(0, true);
        this.total = jceInputStream.read(this.total, 1, false);
        this.title = jceInputStream.readString(2, false);
        this.starThemeList = (ArrayList) jceInputStream.read(cache_starThemeList, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.groupId, 0);
        // total is always written. On read it falls back to its current value, 0 for a fresh
        // instance, when tag 1 is absent.
        jceOutputStream.write(this.total, 1);
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.starThemeList != null) {
            jceOutputStream.write(this.starThemeList, 3);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 4);
        }
    }

    public StarThemeGroupItem(String groupId, int total, String title, ArrayList<SingleStarThemeData> starThemeList, Action action) {
        this.groupId = groupId;
        this.total = total;
        this.title = title;
        this.starThemeList = starThemeList;
        this.action = action;
    }
}
