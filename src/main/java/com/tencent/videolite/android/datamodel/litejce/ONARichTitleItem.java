/*
 * Describes a title row with left and right text, an optional right shape, a height, a background
 * colour string, an action and an impression, encoded as JCE tags 0 to 6. The two text infos at
 * tags 0 and 1 are required; every other field is optional on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONARichTitleItem extends JceStruct {

    static TextInfo cache_leftTitleInfo = new TextInfo();
    static TextInfo cache_rightTitleInfo = new TextInfo();
    static ShapeInfo cache_rightShape = new ShapeInfo();
    static Action cache_action = new Action();
    static Impression cache_impression = new Impression();

    public TextInfo leftTitleInfo = null;
    public TextInfo rightTitleInfo = null;
    public ShapeInfo rightShape = null;
    public int height = 0;
    public String bgColor = "";
    public Action action = null;
    public Impression impression = null;

    public ONARichTitleItem() {
    }

    public ONARichTitleItem(TextInfo leftTitleInfo, TextInfo rightTitleInfo, ShapeInfo rightShape, int height, String bgColor, Action action, Impression impression) {
        this.leftTitleInfo = leftTitleInfo;
        this.rightTitleInfo = rightTitleInfo;
        this.rightShape = rightShape;
        this.height = height;
        this.bgColor = bgColor;
        this.action = action;
        this.impression = impression;
    }

    public void writeTo(JceOutputStream stream) {
        // leftTitleInfo and rightTitleInfo are written without a null check, so both must be set.
        stream.write(this.leftTitleInfo, 0);
        stream.write(this.rightTitleInfo, 1);
        ShapeInfo rightShape = this.rightShape;
        if (rightShape != null) {
            stream.write(rightShape, 2);
        }
        // height is a primitive and is always written at tag 3, even when 0.
        stream.write(this.height, 3);
        String bgColor = this.bgColor;
        if (bgColor != null) {
            stream.write(bgColor, 4);
        }
        Action action = this.action;
        if (action != null) {
            stream.write(action, 5);
        }
        Impression impression = this.impression;
        if (impression != null) {
            stream.write(impression, 6);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.leftTitleInfo = (TextInfo) stream.read(cache_leftTitleInfo, 0, true);
        this.rightTitleInfo = (TextInfo) stream.read(cache_rightTitleInfo, 1, true);
        this.rightShape = (ShapeInfo) stream.read(cache_rightShape, 2, false);
        // Passing the current height makes an absent tag 3 keep the existing value.
        this.height = stream.read(this.height, 3, false);
        // readString has no default of its own, so a missing tag 4 can leave bgColor null; the
        // null check in writeTo covers that case.
        this.bgColor = stream.readString(4, false);
        this.action = (Action) stream.read(cache_action, 5, false);
        this.impression = (Impression) stream.read(cache_impression, 6, false);
    }
}
