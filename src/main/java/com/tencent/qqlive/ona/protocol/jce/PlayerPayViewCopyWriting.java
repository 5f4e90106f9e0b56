package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Carries seven strings and four lists of Action objects, mapped to JCE tags 0 to 10. Every tag is
 * optional on read. writeTo emits only non-null fields, so an instance from the no-argument
 * constructor writes the seven empty strings and no lists. The four static lists are decoding
 * templates, each holding one Action after the static block.
 */
public final class PlayerPayViewCopyWriting extends JceStruct {
    /**
     * Created here, while the other three caches are created in the static block; each one ends up
     * with a single Action so the decoder knows the element type for tags 7 to 10.
     */
    public static ArrayList<Action> cache_leftBtnActions = new ArrayList<>();
    public static ArrayList<Action> cache_rightBtnActions;
    public static ArrayList<Action> cache_belowActions;
    public static ArrayList<Action> cache_titleBtnActions;
    public String topStr = "";
    public String topSubStr = "";
    public String leftBtnStr = "";
    public String rightBtnStr = "";
    public String belowStr = "";
    public String titleBtnStr = "";
    public String activityImageURL = "";
    public ArrayList<Action> leftBtnActions = null;
    public ArrayList<Action> rightBtnActions = null;
    public ArrayList<Action> belowActions = null;
    public ArrayList<Action> titleBtnActions = null;

    static {
        cache_leftBtnActions.add(new Action());
        cache_rightBtnActions = new ArrayList<>();
        cache_rightBtnActions.add(new Action());
        cache_belowActions = new ArrayList<>();
        cache_belowActions.add(new Action());
        cache_titleBtnActions = new ArrayList<>();
        cache_titleBtnActions.add(new Action());
    }

    public PlayerPayViewCopyWriting() {

    }

    /**
     * Stores every argument as given; the four lists keep the caller's references rather than
     * copies.
     */
    public PlayerPayViewCopyWriting(String topStr, String topSubStr, String leftBtnStr, String rightBtnStr,
            String belowStr, String titleBtnStr, String activityImageURL, ArrayList<Action> leftBtnActions,
            ArrayList<Action> rightBtnActions, ArrayList<Action> belowActions, ArrayList<Action> titleBtnActions) {
        this.topStr = topStr;
        this.topSubStr = topSubStr;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.belowStr = belowStr;
        this.titleBtnStr = titleBtnStr;
        this.activityImageURL = activityImageURL;
        this.leftBtnActions = leftBtnActions;
        this.rightBtnActions = rightBtnActions;
        this.belowActions = belowActions;
        this.titleBtnActions = titleBtnActions;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.topStr = jceInputStream.readString(0, false);
        this.topSubStr = jceInputStream.readString(1, false);
        this.leftBtnStr = jceInputStream.readString(2, false);
        this.rightBtnStr = jceInputStream.readString(3, false);
        this.belowStr = jceInputStream.readString(4, false);
        this.titleBtnStr = jceInputStream.readString(5, false);
        this.activityImageURL = jceInputStream.readString(6, false);
        this.leftBtnActions = (ArrayList<Action>) jceInputStream.read(
                (Object) cache_leftBtnActions, 7, false);
        this.rightBtnActions = (ArrayList<Action>) jceInputStream.read(
                (Object) cache_rightBtnActions, 8, false);
        this.belowActions = (ArrayList<Action>) jceInputStream.read(
                (Object) cache_belowActions, 9, false);
        this.titleBtnActions = (ArrayList<Action>) jceInputStream.read(
                (Object) cache_titleBtnActions, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.topStr != null) {
            jceOutputStream.write(this.topStr, 0);
        }
        if (this.topSubStr != null) {
            jceOutputStream.write(this.topSubStr, 1);
        }
        if (this.leftBtnStr != null) {
            jceOutputStream.write(this.leftBtnStr, 2);
        }
        if (this.rightBtnStr != null) {
            jceOutputStream.write(this.rightBtnStr, 3);
        }
        if (this.belowStr != null) {
            jceOutputStream.write(this.belowStr, 4);
        }
        if (this.titleBtnStr != null) {
            jceOutputStream.write(this.titleBtnStr, 5);
        }
        if (this.activityImageURL != null) {
            jceOutputStream.write(this.activityImageURL, 6);
        }
        if (this.leftBtnActions != null) {
            jceOutputStream.write(this.leftBtnActions, 7);
        }
        if (this.rightBtnActions != null) {
            jceOutputStream.write(this.rightBtnActions, 8);
        }
        if (this.belowActions != null) {
            jceOutputStream.write(this.belowActions, 9);
        }
        if (this.titleBtnActions != null) {
            jceOutputStream.write(this.titleBtnActions, 10);
        }
    }
}
