/*
 * Carries a feed discussion entry and maps each field to a fixed JCE tag, from 0 to 7, in both
 * directions. readFrom and writeTo must keep the same tag for each field. On read only title at
 * tag 0 is required. On write the string and struct fields are skipped when null, while title and
 * type are always emitted.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SimpleFeedDiscuss extends JceStruct {
    /**
     * Shared sample handed to the reader so it knows which struct type to decode at tag 6. The
     * field that receives the result is action.
     */
    public static Action cache_action = new Action();
    public Action action = null;
    public String content = "";
    public String contentColor = "";
    public String iconUrl = "";
    public String imgUrl = "";
    public String title = "";
    public String titleColor = "";
    public int type = 0;

    /**
     * Takes the values in tag order, 0 to 7, not in the order the fields are declared.
     */
    public SimpleFeedDiscuss(String _title, String _titleColor, String _content, String _contentColor, String _imgUrl, String _iconUrl, Action _action, int _type) {
        this.title = _title;
        this.titleColor = _titleColor;
        this.content = _content;
        this.contentColor = _contentColor;
        this.imgUrl = _imgUrl;
        this.iconUrl = _iconUrl;
        this.action = _action;
        this.type = _type;
    }

    public SimpleFeedDiscuss() {
    }

    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, true);
        this.titleColor = _is.readString(1, false);
        this.content = _is.readString(2, false);
        this.contentColor = _is.readString(3, false);
        this.imgUrl = _is.readString(4, false);
        this.iconUrl = _is.readString(5, false);
        this.action = (Action) _is.read(cache_action, 6, false);
        // Passing the current value as the default lets a missing tag 7 keep type as it was, which
        // is 0 on a fresh instance.
        this.type = _is.read(this.type, 7, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Written without a null check, matching the required read of tag 0.
        _os.write(this.title, 0);
        if (this.titleColor != null) {
            _os.write(this.titleColor, 1);
        }
        if (this.content != null) {
            _os.write(this.content, 2);
        }
        if (this.contentColor != null) {
            _os.write(this.contentColor, 3);
        }
        if (this.imgUrl != null) {
            _os.write(this.imgUrl, 4);
        }
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 5);
        }
        if (this.action != null) {
            _os.write((JceStruct) this.action, 6);
        }
        // type is a primitive, so it is always written, even when it is 0.
        _os.write(this.type, 7);
    }
}
