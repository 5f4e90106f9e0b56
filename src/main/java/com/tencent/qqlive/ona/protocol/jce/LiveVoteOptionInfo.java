/*
 * Represents one option of a live vote, with its count, percentage, image and an optional Action,
 * encoded as Jce tags 0 to 7. optionId and title are required on read and always written. The
 * remaining tags are optional, and writeTo drops desc, imageUrl or action when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveVoteOptionInfo extends JceStruct {
    /**
     * Prototype that tells the reader to decode tag 7 as an Action; it is shared by all instances.
     */
    public static Action cache_action = new Action();
    public String optionId = "";
    public String title = "";
    public String desc = "";
    public int voteCount = 0;
    public int percent = 0;
    public String imageUrl = "";
    public int richType = 0;
    public Action action;

    public LiveVoteOptionInfo(String optionId, String title, String desc, int voteCount, int percent, String imageUrl, int richType, Action action) {
        this.optionId = optionId;
        this.title = title;
        this.desc = desc;
        this.voteCount = voteCount;
        this.percent = percent;
        this.imageUrl = imageUrl;
        this.richType = richType;
        this.action = action;
    }

    public LiveVoteOptionInfo() {
    }

    public void readFrom(JceInputStream _os) {
        this.optionId = _os.readString(0, true);
        this.title = _os.readString(1, true);
        this.desc = _os.readString(2, false);
        // voteCount, percent and richType fall back to their current values when absent, so a new
        // instance reads 0 for each missing tag.
        this.voteCount = _os.read(this.voteCount, 3, false);
        this.percent = _os.read(this.percent, 4, false);
        this.imageUrl = _os.readString(5, false);
        this.richType = _os.read(this.richType, 6, false);
        this.action = (Action) _os.read(cache_action, 7, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.optionId, 0);
        _os.write(this.title, 1);
        if (this.desc != null) {
            _os.write(this.desc, 2);
        }
        _os.write(this.voteCount, 3);
        _os.write(this.percent, 4);
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 5);
        }
        _os.write(this.richType, 6);
        if (this.action != null) {
            _os.write(this.action, 7);
        }
    }
}
