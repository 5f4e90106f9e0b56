/*
 * Encodes a poster: a title and an image URL at tags 0 and 1, both required on read and always
 * written. It also carries an optional action, report and mark label at tags 2 to 4, each written
 * only when non-null. Each static cache_ instance serves only as the type template for its tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SimplePoster extends JceStruct {
    public static Action cache_action = new Action();
    public static MarkLabel cache_markLabel = new MarkLabel();
    public static ExtraReportKV cache_report = new ExtraReportKV();
    public Action action = null;
    public String imgUrl = "";
    public MarkLabel markLabel = null;
    public ExtraReportKV report = null;
    public String title = "";

    /**
     * Parameters follow tag order, 0 to 4, which differs from the field declaration order.
     */
    public SimplePoster(String _title, String _imgUrl, Action _action, ExtraReportKV _report, MarkLabel _markLabel) {
        this.title = _title;
        this.imgUrl = _imgUrl;
        this.action = _action;
        this.report = _report;
        this.markLabel = _markLabel;
    }

    public SimplePoster() {
    }

    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, true);
        this.imgUrl = _is.readString(1, true);
        this.action = (Action) _is.read(cache_action, 2, false);
        this.report = (ExtraReportKV) _is.read(cache_report, 3, false);
        this.markLabel = (MarkLabel) _is.read(cache_markLabel, 4, false);
    }

    /**
     * A default-constructed poster writes only tags 0 and 1, carrying its empty strings. The three
     * struct fields start as null and are skipped.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.title, 0);
        _os.write(this.imgUrl, 1);
        if (this.action != null) {
            _os.write((JceStruct) this.action, 2);
        }
        if (this.report != null) {
            _os.write((JceStruct) this.report, 3);
        }
        if (this.markLabel != null) {
            _os.write((JceStruct) this.markLabel, 4);
        }
    }
}
