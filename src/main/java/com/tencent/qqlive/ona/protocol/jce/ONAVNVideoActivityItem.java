/*
 * Carries a poster URL, an integer state, an optional Action and three report strings, serialized
 * under JCE tags 0 through 5 in the same order for reading and writing. Every tag is optional on
 * read, and writeTo omits any reference field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVNVideoActivityItem extends JceStruct {
    /**
     * Shared by all instances and passed to the stream only to give the type of the Action decoded
     * at tag 2.
     */
    public static Action cache_action = new Action();
    public Action action;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public int state;
    public String posterUrl;

    public ONAVNVideoActivityItem() {
        this.posterUrl = "";
        this.state = 0;
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.posterUrl = _is.readString(0, false);
        // state is its own default, so a missing tag 1 leaves it unchanged.
        this.state = _is.read(this.state, 1, false);
        this.action = (Action) _is.read(cache_action, 2, false);
        this.reportKey = _is.readString(3, false);
        this.reportParams = _is.readString(4, false);
        this.reportEventId = _is.readString(5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.posterUrl != null) {
            _os.write(this.posterUrl, 0);
        }
        _os.write(this.state, 1);
        if (this.action != null) {
            _os.write(this.action, 2);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 4);
        }
        if (this.reportEventId != null) {
            _os.write(this.reportEventId, 5);
        }
    }

    /**
     * Fields are first reset to the no-argument defaults and then overwritten. A null argument
     * therefore stays null and its tag is dropped: for example, a null action with all strings set
     * writes only tags 0, 1 and 3 to 5.
     */
    public ONAVNVideoActivityItem(String posterUrl, int state, Action action, String reportKey, String reportParams, String reportEventId) {
        this.posterUrl = "";
        this.state = 0;
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.posterUrl = posterUrl;
        this.state = state;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }
}
