/*
 * Carries three required ints, videoFlag, videoPlayDuration and videoCurrentPlayTime at tags 0 to
 * 2, followed by optional vid, cid and lid strings at tags 3 to 5, as a JCE struct. The int tags
 * are always written and must be present when reading, while each string tag is written only when
 * it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPlayTimeReportRequest extends JceStruct {
    public String cid;
    public String lid;
    public int videoCurrentPlayTime;
    public int videoFlag;
    public int videoPlayDuration;
    public String vid;

    public VideoPlayTimeReportRequest() {
        this.videoFlag = 0;
        this.videoPlayDuration = 0;
        this.videoCurrentPlayTime = 0;
        this.vid = "";
        this.cid = "";
        this.lid = "";
    }

    /**
     * The defaults are overwritten by the arguments straight away, so null string arguments remain
     * null.
     */
    public VideoPlayTimeReportRequest(int videoFlag, int videoPlayDuration, int videoCurrentPlayTime, String vid, String cid, String lid) {
        this.videoFlag = 0;
        this.videoPlayDuration = 0;
        this.videoCurrentPlayTime = 0;
        this.vid = "";
        this.cid = "";
        this.lid = "";
        this.videoFlag = videoFlag;
        this.videoPlayDuration = videoPlayDuration;
        this.videoCurrentPlayTime = videoCurrentPlayTime;
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The required flag on tags 0 to 2 makes decoding fail if any of them is missing, so the
        // current value passed in never becomes the result for these three fields.
        this.videoFlag = jceInputStream.read(this.videoFlag, 0, true);
        this.videoPlayDuration = jceInputStream.read(this.videoPlayDuration, 1, true);
        this.videoCurrentPlayTime = jceInputStream.read(this.videoCurrentPlayTime, 2, true);
        this.vid = jceInputStream.readString(3, false);
        this.cid = jceInputStream.readString(4, false);
        this.lid = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.videoFlag, 0);
        jceOutputStream.write(this.videoPlayDuration, 1);
        jceOutputStream.write(this.videoCurrentPlayTime, 2);
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 4);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 5);
        }
    }
}
