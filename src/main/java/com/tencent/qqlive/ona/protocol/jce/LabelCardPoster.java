/*
 * Describes a poster with an image URL, a title, two report strings and an optional Action, all
 * optional JCE fields at tags 0 to 4. The static Action instance is the decoder's type template
 * for tag 4. writeTo mirrors readFrom tag for tag and skips any null field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LabelCardPoster extends JceStruct {
    /**
     * Created once in the static block and shared by all instances; in this class it is only
     * handed to the decoder and is never assigned to action.
     */
    public static Action cache_action;
    public String reportKey;
    public String reportParams;
    public String title;
    public String imageUrl;
    public Action action;

    public LabelCardPoster() {
        this.imageUrl = "";
        this.title = "";
        this.reportKey = "";
        this.reportParams = "";
        this.action = null;
    }

    /**
     * Constructor order is imageUrl, title, reportKey, reportParams, action, which matches tag
     * order 0 to 4.
     */
    public LabelCardPoster(final String imageUrl, final String title, final String reportKey, final String reportParams, final Action action) {
        this.imageUrl = "";
        this.title = "";
        this.reportKey = "";
        this.reportParams = "";
        this.action = null;
        this.imageUrl = imageUrl;
        this.title = title;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, false);
        this.title = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
        // When tag 4 is absent, action becomes null, so code using a decoded poster must
        // null-check it before use.
        this.action = (Action)jceInputStream.read((JceStruct)LabelCardPoster.cache_action, 4, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 0);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct)this.action, 4);
        }
    }

    static {
        LabelCardPoster.cache_action = new Action();
    }
}
