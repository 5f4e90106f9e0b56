/*
 * Reports new-message information split between a list and notices. It holds a required error code
 * and two new version strings at tags 0 to 2, optional counts for each at tags 3 and 4, and an
 * optional ImageAction at tag 5. The static ImageAction instance is the decoding template for tag
 * 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MCGetNewMsgInfoV1Response extends JceStruct {
    /**
     * Shared by all instances and read only as a type template. Decoded values land in the
     * imageAction field.
     */
    public static ImageAction cache_imageAction = new ImageAction();
    public ImageAction imageAction = null;
    public int errCode = 0;
    public int listNewMsgCount = 0;
    public int noticeNewMsgCount = 0;
    public String newListVersion = "";
    public String newNoticeVersion = "";

    public MCGetNewMsgInfoV1Response() {
    }

    /**
     * The constructor arguments follow tag order, even though the fields are declared in a
     * different order.
     */
    public MCGetNewMsgInfoV1Response(int errCode, String newListVersion, String newNoticeVersion, int listNewMsgCount, int noticeNewMsgCount, ImageAction imageAction) {
        this.errCode = errCode;
        this.newListVersion = newListVersion;
        this.newNoticeVersion = newNoticeVersion;
        this.listNewMsgCount = listNewMsgCount;
        this.noticeNewMsgCount = noticeNewMsgCount;
        this.imageAction = imageAction;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.newListVersion = jceInputStream.readString(1, true);
        this.newNoticeVersion = jceInputStream.readString(2, true);
        // Absent count tags keep each count at its current value, which is 0 on a new instance.
        this.listNewMsgCount = jceInputStream.read(this.listNewMsgCount, 3, false);
        this.noticeNewMsgCount = jceInputStream.read(this.noticeNewMsgCount, 4, false);
        this.imageAction = (ImageAction) jceInputStream.read(cache_imageAction, 5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.newListVersion, 1);
        jceOutputStream.write(this.newNoticeVersion, 2);
        jceOutputStream.write(this.listNewMsgCount, 3);
        jceOutputStream.write(this.noticeNewMsgCount, 4);
        ImageAction imageAction = this.imageAction;
        if (imageAction != null) {
            jceOutputStream.write(imageAction, 5);
        }
    }
}
