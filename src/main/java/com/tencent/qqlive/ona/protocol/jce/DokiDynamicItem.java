/*
 * Describes one dynamic entry: an avatar, title text, a corner badge image, a jump action, and a
 * reporting key and parameters, encoded as JCE tags 0 to 5. Every tag is optional on read. writeTo
 * skips each null field, so an instance with all fields null encodes no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiDynamicItem extends JceStruct {
    /**
     * Template passed to the stream so that it can decode the nested Action at tag 3.
     */
    public static Action cache_action = new Action();
    /**
     * 头像url
     */
    public String headImgUrl = "";
    /**
     * 文案
     */
    public String title = "";
    /**
     * 头像角标url
     */
    public String cornerImgUrl = "";
    /**
     * 跳转
     */
    public Action action = null;
    /**
     * 上报
     */
    public String reportKey = "";
    public String reportParams = "";

    public DokiDynamicItem() {
    }

    public DokiDynamicItem(String headImgUrl, String title, String cornerImgUrl, Action action, String reportKey, String reportParams) {
        this.headImgUrl = headImgUrl;
        this.title = title;
        this.cornerImgUrl = cornerImgUrl;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // No field is required, so any subset of tags 0 to 5 decodes; each read must keep the same
        // tag number that writeTo uses for that field.
        this.headImgUrl = _os.readString(0, false);
        this.title = _os.readString(1, false);
        this.cornerImgUrl = _os.readString(2, false);
        this.action = (Action) _os.read(cache_action, 3, false);
        this.reportKey = _os.readString(4, false);
        this.reportParams = _os.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each field is checked on its own, so one null string does not stop the later fields from
        // being written.
        if (this.headImgUrl != null) {
            _os.write(this.headImgUrl, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.cornerImgUrl != null) {
            _os.write(this.cornerImgUrl, 2);
        }
        if (this.action != null) {
            _os.write(this.action, 3);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 5);
        }
    }

}
