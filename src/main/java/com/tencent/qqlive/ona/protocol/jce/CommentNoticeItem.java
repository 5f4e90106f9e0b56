/*
 * Wraps one comment notice: a required int type at tag 0, plus an optional id, an index and a
 * nested CommentNoticeContent, all read and written in tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentNoticeItem extends JceStruct {
    /**
     * Shared type template that the decoder uses to build the nested content at tag 3.
     */
    public static CommentNoticeContent cache_content = new CommentNoticeContent();
    public int type = 0;
    public String id = "";
    public long index = 0;
    public CommentNoticeContent content = null;

    public CommentNoticeItem() {
    }

    public CommentNoticeItem(int type, String id, long index, CommentNoticeContent content) {
        this.type = type;
        this.id = id;
        this.index = index;
        this.content = content;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.type = _os.read(this.type, 0, true);
        this.id = _os.readString(1, false);
        // index keeps its current value when tag 2 is absent, because it is passed in as the
        // default.
        this.index = _os.read(this.index, 2, false);
        this.content = (CommentNoticeContent) _os.read(cache_content, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        if (this.id != null) {
            _os.write(this.id, 1);
        }
        // index is a primitive and is always written, even when it is zero.
        _os.write(this.index, 2);
        if (this.content != null) {
            _os.write(this.content, 3);
        }
    }
}
