/*
 * Holds the text for an ad's title block, a title, two subtitles and a DSP name, as optional JCE
 * strings at tags 0 to 3. writeTo writes each string only when non-null. readFrom replaces every
 * field with what the stream returns for its tag, so the empty-string defaults do not survive a
 * read. AdInsideStandardPauseItem decodes its tag 2 with a default instance of this class as the
 * template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideTitleInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String title = "";
    @Nullable
    public String firstSubTitle = "";

    public AdInsideTitleInfo() {
    }

    /**
     * secondSubTitle and dspName are declared after this constructor but initialized before its
     * body, so the arguments win.
     */
    public AdInsideTitleInfo(String title, String firstSubTitle, String secondSubTitle, String dspName) {
        this.title = title;
        this.firstSubTitle = firstSubTitle;
        this.secondSubTitle = secondSubTitle;
        this.dspName = dspName;
    }

    @Nullable
    public String secondSubTitle = "";
    @Nullable
    public String dspName = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.firstSubTitle = jceInputStream.readString(1, false);
        this.secondSubTitle = jceInputStream.readString(2, false);
        this.dspName = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 0);
        }
        String firstSubTitle = this.firstSubTitle;
        if (firstSubTitle != null) {
            jceOutputStream.write(firstSubTitle, 1);
        }
        String secondSubTitle = this.secondSubTitle;
        if (secondSubTitle != null) {
            jceOutputStream.write(secondSubTitle, 2);
        }
        String dspName = this.dspName;
        if (dspName != null) {
            jceOutputStream.write(dspName, 3);
        }
    }
}
