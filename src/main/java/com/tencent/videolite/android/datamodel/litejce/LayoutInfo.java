/*
 * Carries four margins and a horizontal and vertical gravity as plain ints, and serializes them as
 * JCE tags 0 to 5 in field order.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LayoutInfo extends JceStruct {

    public int leftMargin = 0;
    public int topMargin = 0;
    public int rightMargin = 0;
    public int bottomMargin = 0;
    public int horizontalGravity = 0;
    public int verticalGravity = 0;

    public LayoutInfo() {

    }

    public LayoutInfo(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int horizontalGravity, int verticalGravity) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.horizontalGravity = horizontalGravity;
        this.verticalGravity = verticalGravity;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is a primitive, so all six tags are written each time and no null checks are
        // needed.
        _os.write(this.leftMargin, 0);
        _os.write(this.topMargin, 1);
        _os.write(this.rightMargin, 2);
        _os.write(this.bottomMargin, 3);
        _os.write(this.horizontalGravity, 4);
        _os.write(this.verticalGravity, 5);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All tags are optional, and each read passes the field's current value as its default, so
        // a missing tag keeps what the field held (0 on a freshly constructed instance). For
        // example, a stream carrying only tag 4 updates horizontalGravity and leaves the other
        // five fields untouched.
        this.leftMargin = _is.read(this.leftMargin, 0, false);
        this.topMargin = _is.read(this.topMargin, 1, false);
        this.rightMargin = _is.read(this.rightMargin, 2, false);
        this.bottomMargin = _is.read(this.bottomMargin, 3, false);
        this.horizontalGravity = _is.read(this.horizontalGravity, 4, false);
        this.verticalGravity = _is.read(this.verticalGravity, 5, false);
    }
}
