/*
 * Holds a dialog's content, title, left and right texts and two optional actions, and converts
 * them to and from the JCE tagged binary format. readFrom and writeTo use the same tag numbers, 0
 * to 5, in the same ascending order, so a value written under tag n is read back into the same
 * field. Only content (tag 0) is required; writeTo leaves out every other field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonDialogInfo extends JceStruct {
    /**
     * Shared static prototypes that tell the decoder which struct type to build for tags 4 and 5.
     * Every instance uses the same two objects.
     */
    public static Action cache_leftAction = new Action();
    public static Action cache_negativeAction = new Action();
    public String content = "";
    public String title = "";
    public String left = "";
    public String right = "";
    public Action leftAction = null;
    public Action negativeAction = null;

    public CommonDialogInfo() {
    }

    public CommonDialogInfo(String content, String title, String left, String right, Action leftAction, Action negativeAction) {
        this.content = content;
        this.title = title;
        this.left = left;
        this.right = right;
        this.leftAction = leftAction;
        this.negativeAction = negativeAction;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // content is the only tag read with the required flag set; tags 1 to 5 may be absent from
        // the stream.
        content = jceInputStream.readString(0, true);
        title = jceInputStream.readString(1, false);
        left = jceInputStream.readString(2, false);
        right = jceInputStream.readString(3, false);
        leftAction = (Action) jceInputStream.read(cache_leftAction, 4, false);
        negativeAction = (Action) jceInputStream.read(cache_negativeAction, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // content is written without a null check, so it must be set before writeTo, unlike the
        // optional fields below.
        jceOutputStream.write(content, 0);
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 1);
        }
        String left = this.left;
        if (left != null) {
            jceOutputStream.write(left, 2);
        }
        String right = this.right;
        if (right != null) {
            jceOutputStream.write(right, 3);
        }
        Action leftAction = this.leftAction;
        if (leftAction != null) {
            jceOutputStream.write(leftAction, 4);
        }
        Action negativeAction = this.negativeAction;
        if (negativeAction != null) {
            jceOutputStream.write(negativeAction, 5);
        }
    }
}
