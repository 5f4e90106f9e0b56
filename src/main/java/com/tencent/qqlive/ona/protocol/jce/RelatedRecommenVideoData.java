/*
 * Carries one recommended video entry (ids, poster, action, time range, praise count and style)
 * and encodes it as JCE tags 0 to 8. Only pid at tag 0 is required on read. The poster and action
 * are decoded through static prototype instances that every object of the class shares.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RelatedRecommenVideoData extends JceStruct {
    public static Action cache_action = new Action();
    public static Poster cache_poster = new Poster();
    public Action action = null;
    public long endTime = 0;
    public Poster poster = null;
    public long praiseCnt = 0;
    public String pid = "";
    public long startTime = 0;
    public String streamId = "";
    public int streamStyle = 0;
    public String vid = "";

    public RelatedRecommenVideoData() {
    }

    public void readFrom(JceInputStream _is) {
        this.pid = _is.readString(0, true);
        this.vid = _is.readString(1, false);
        this.streamId = _is.readString(2, false);
        this.poster = (Poster) _is.read((JceStruct) cache_poster, 3, false);
        this.action = (Action) _is.read((JceStruct) cache_action, 4, false);
        // For each primitive field the current value is passed as the first argument, and the
        // stream uses it as the fallback when the tag is absent. A fresh object therefore keeps 0
        // for any missing tag from 5 to 8.
        this.startTime = _is.read(this.startTime, 5, false);
        this.endTime = _is.read(this.endTime, 6, false);
        this.praiseCnt = _is.read(this.praiseCnt, 7, false);
        this.streamStyle = _is.read(this.streamStyle, 8, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.pid, 0);
        if (this.vid != null) {
            _os.write(this.vid, 1);
        }
        if (this.streamId != null) {
            _os.write(this.streamId, 2);
        }
        // Nullable struct and string fields are left out when null. The four primitives at tags 5
        // to 8 are always written, so a reader always receives them, even when they are 0.
        if (this.poster != null) {
            _os.write((JceStruct) this.poster, 3);
        }
        if (this.action != null) {
            _os.write((JceStruct) this.action, 4);
        }
        _os.write(this.startTime, 5);
        _os.write(this.endTime, 6);
        _os.write(this.praiseCnt, 7);
        _os.write(this.streamStyle, 8);
    }

    /**
     * Parameters follow tag order, not field declaration order.
     */
    public RelatedRecommenVideoData(String pid, String vid, String streamId, Poster poster, Action action, long startTime, long endTime, long praiseCnt, int streamStyle) {
        this.pid = pid;
        this.vid = vid;
        this.streamId = streamId;
        this.poster = poster;
        this.action = action;
        this.startTime = startTime;
        this.endTime = endTime;
        this.praiseCnt = praiseCnt;
        this.streamStyle = streamStyle;
    }
}
