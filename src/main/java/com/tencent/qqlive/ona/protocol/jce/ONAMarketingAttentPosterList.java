/*
 * Holds a required uiType and a required list of attention posters, plus two optional report
 * strings, encoded as JCE tags 0 to 3. The constructor follows tag order, and the static
 * single-element list gives the decoder the poster type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class ONAMarketingAttentPosterList extends JceStruct {
    // Template list the decoder uses to know the element type
    public static ArrayList<MarketingAttentPoster> cache_attentPoster = new ArrayList<>();
    public ArrayList<MarketingAttentPoster> attentPoster = null;
    public String reportKey = "";
    public String reportParams = "";
    public int uiType = 0;

    static {
        MarketingAttentPoster poster = new MarketingAttentPoster();
        cache_attentPoster.add(poster);
    }

    public ONAMarketingAttentPosterList() {
    }

    public ONAMarketingAttentPosterList(int uiType, ArrayList<MarketingAttentPoster> attentPoster, String reportParams, String reportKey) {
        this.uiType = uiType;
        this.attentPoster = attentPoster;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        // Required: missing tag 1 fails the decode. The result is a list built by the decoder, not
        // the static template.
        this.attentPoster = (ArrayList) jceInputStream.read((Object) cache_attentPoster, 1, true);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        // No null check here, matching the required read, so attentPoster must be set before
        // writeTo is called.
        jceOutputStream.write((Collection) this.attentPoster, 1);
        // Report strings are optional on both sides; a null one leaves its tag out, and reading it
        // back gives null.
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
    }
}
