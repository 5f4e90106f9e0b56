/*
 * Holds one camera stream's id, position, picture, title, VIP flag, actions, mark labels and video
 * file details, and moves them to and from a JCE stream under tags 0 to 11. readFrom requires tags
 * 0 to 3 and treats the rest as optional. writeTo emits the same tags in the same order: it always
 * writes the required fields and primitives and skips optional object fields that are null. The
 * static cache_ objects are type prototypes for the nested struct and list reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveCameraInfo extends JceStruct {
    public static SpecialAction cache_specialAction = new SpecialAction();
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    public static Action cache_realAction;
    public String action = "";
    public String chid = "";
    public int index = 0;
    public boolean isVip = true;
    public ArrayList<MarkLabel> markLabelList = null;
    public String picUrl = "";
    public Action realAction = null;
    public SpecialAction specialAction = null;
    public String streamId = "";
    public String title = "";
    public long videoFileSize = 0;
    public byte videoFlag = 0;

    static {
        // One sample MarkLabel tells the stream the element type of the label list at tag 7.
        cache_markLabelList.add(new MarkLabel());
        cache_realAction = new Action();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 3 are required, so reading stops with an error if any of them is missing.
        this.streamId = jceInputStream.readString(0, true);
        this.index = jceInputStream.read(this.index, 1, true);
        this.picUrl = jceInputStream.readString(2, true);
        this.title = jceInputStream.readString(3, true);
        // For optional primitives the passed-in current value comes back when the tag is absent,
        // so a fresh object keeps isVip as true rather than false.
        this.isVip = jceInputStream.read(this.isVip, 4, false);
        this.action = jceInputStream.readString(5, false);
        this.specialAction = (SpecialAction) jceInputStream.read(cache_specialAction, 6, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 7, false);
        this.chid = jceInputStream.readString(8, false);
        this.realAction = (Action) jceInputStream.read(cache_realAction, 9, false);
        this.videoFlag = jceInputStream.read(this.videoFlag, 10, false);
        this.videoFileSize = jceInputStream.read(this.videoFileSize, 11, false);
    }

    public LiveCameraInfo() {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Required fields go out without null checks, in the ascending tag order that readFrom
        // uses.
        jceOutputStream.write(this.streamId, 0);
        jceOutputStream.write(this.index, 1);
        jceOutputStream.write(this.picUrl, 2);
        jceOutputStream.write(this.title, 3);
        jceOutputStream.write(this.isVip, 4);
        String action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 5);
        }
        SpecialAction specialAction = this.specialAction;
        if (specialAction != null) {
            jceOutputStream.write(specialAction, 6);
        }
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            jceOutputStream.write(markLabelList, 7);
        }
        String chid = this.chid;
        if (chid != null) {
            jceOutputStream.write(chid, 8);
        }
        Action realAction = this.realAction;
        if (realAction != null) {
            jceOutputStream.write(realAction, 9);
        }
        // videoFlag and videoFileSize are primitives, so they are written even when they are zero.
        jceOutputStream.write(this.videoFlag, 10);
        jceOutputStream.write(this.videoFileSize, 11);
    }

    public LiveCameraInfo(String streamId, int index, String picUrl, String title, boolean isVip, String action, SpecialAction specialAction, ArrayList<MarkLabel> markLabelList, String chid, Action realAction, byte videoFlag, long videoFileSize) {
        this.streamId = streamId;
        this.index = index;
        this.picUrl = picUrl;
        this.title = title;
        this.isVip = isVip;
        this.action = action;
        this.specialAction = specialAction;
        this.markLabelList = markLabelList;
        this.chid = chid;
        this.realAction = realAction;
        this.videoFlag = videoFlag;
        this.videoFileSize = videoFileSize;
    }
}
