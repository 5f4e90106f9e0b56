/*
 * Holds seven strings at JCE tags 0 to 6 and four lists of Action at tags 7 to 10. writeTo omits
 * any null field, readFrom reads every tag as optional, and each list tag is decoded against a
 * static template list. The static initializer must leave each template holding one Action before
 * readFrom runs.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 播放页付费前后文案
 */
public final class PlayerPayViewCopyWriting extends com.qq.taf.jce.JceStruct  {

    /**
     * Only this template is created in its declaration. The other three are created in the static
     * block, which runs after these declarations during class initialization.
     */
    static ArrayList<Action> cache_leftBtnActions = new ArrayList<>();
    static ArrayList<Action> cache_rightBtnActions;
    static ArrayList<Action> cache_belowActions;
    static ArrayList<Action> cache_titleBtnActions;

    /**
     * Absent string tags decode as null, so these initial values only survive on instances that
     * never call readFrom.
     */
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

    public PlayerPayViewCopyWriting() {
    }

    public PlayerPayViewCopyWriting(String topStr, String topSubStr, String leftBtnStr, String rightBtnStr, String belowStr, String titleBtnStr, String activityImageURL, ArrayList<Action> leftBtnActions, ArrayList<Action> rightBtnActions, ArrayList<Action> belowActions, ArrayList<Action> titleBtnActions) {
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
        // Lists follow the same rule as strings: a null list omits its tag, while a non-null list,
        // even an empty one, is written.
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

    public void readFrom(JceInputStream jceInputStream) {
        this.topStr = jceInputStream.readString(0, false);
        this.topSubStr = jceInputStream.readString(1, false);
        this.leftBtnStr = jceInputStream.readString(2, false);
        this.rightBtnStr = jceInputStream.readString(3, false);
        this.belowStr = jceInputStream.readString(4, false);
        this.titleBtnStr = jceInputStream.readString(5, false);
        this.activityImageURL = jceInputStream.readString(6, false);
        // The raw ArrayList cast drops the element type, and the decoder builds elements from the
        // first entry of the template, which is an Action.
        this.leftBtnActions = (ArrayList) jceInputStream.read(cache_leftBtnActions, 7, false);
        this.rightBtnActions = (ArrayList) jceInputStream.read(cache_rightBtnActions, 8, false);
        this.belowActions = (ArrayList) jceInputStream.read(cache_belowActions, 9, false);
        // An absent tag returns null here, not an empty list, so callers must null-check each
        // action list.
        this.titleBtnActions = (ArrayList) jceInputStream.read(cache_titleBtnActions, 10, false);
    }

    static {
        // Seeds each template with one Action, since the decoder takes the element type from that
        // first entry.
        cache_leftBtnActions.add(new Action());
        // Each list must be created before its add call, and swapping these pairs would hit a null
        // reference.
        cache_rightBtnActions = new ArrayList<>();
        cache_rightBtnActions.add(new Action());
        cache_belowActions = new ArrayList<>();
        cache_belowActions.add(new Action());
        cache_titleBtnActions = new ArrayList<>();
        cache_titleBtnActions.add(new Action());
    }
}
