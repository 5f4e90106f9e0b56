/*
 * Compact doki profile struct coded with JCE. dokiId is the only required tag (0); name, image
 * URL, color list, Action, DegreeLabel, dokiType and state follow as optional tags 1 to 7. writeTo
 * skips each null reference field but always writes the two ints. readFrom decodes the list and
 * the two structs using the three static cache_ templates filled once in the static block.
 * DokiCardBaseInfo nests this struct at its tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiBaseLiteInfo extends JceStruct {
    /**
     * One empty string makes this template a list of strings for the reader at tag 3.
     */
    public static ArrayList<String> cache_starCircleColors;
    public static Action cache_action;
    public static DegreeLabel cache_badgeInfo;
    public String dokiId;
    public String dokiName;
    public String dokiImgUrl;
    public ArrayList<String> starCircleColors;
    public Action action;
    public DegreeLabel badgeInfo;
    public int dokiType;
    public int state;

    public DokiBaseLiteInfo() {
        this.dokiId = "";
        this.dokiName = "";
        this.dokiImgUrl = "";
        this.starCircleColors = null;
        this.action = null;
        this.badgeInfo = null;
        this.dokiType = 0;
        this.state = 0;
    }

    public DokiBaseLiteInfo(final String dokiId, final String dokiName, final String dokiImgUrl,
            final ArrayList<String> starCircleColors, final Action action, final DegreeLabel badgeInfo,
            final int dokiType, final int state) {
        this.dokiId = dokiId;
        this.dokiName = dokiName;
        this.dokiImgUrl = dokiImgUrl;
        this.starCircleColors = starCircleColors;
        this.action = action;
        this.badgeInfo = badgeInfo;
        this.dokiType = dokiType;
        this.state = state;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dokiId = jceInputStream.readString(0, true);
        this.dokiName = jceInputStream.readString(1, false);
        this.dokiImgUrl = jceInputStream.readString(2, false);
        this.starCircleColors = (ArrayList<String>) jceInputStream.read(DokiBaseLiteInfo.cache_starCircleColors, 3, false);
        this.action = (Action) jceInputStream.read(DokiBaseLiteInfo.cache_action, 4, false);
        this.badgeInfo = (DegreeLabel) jceInputStream.read(DokiBaseLiteInfo.cache_badgeInfo, 5, false);
        // Missing int tags keep the current dokiType and state, which are 0 after the no-arg
        // constructor.
        this.dokiType = jceInputStream.read(this.dokiType, 6, false);
        this.state = jceInputStream.read(this.state, 7, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Not null-guarded, since tag 0 is required on read.
        jceOutputStream.write(this.dokiId, 0);
        if (this.dokiName != null) {
            jceOutputStream.write(this.dokiName, 1);
        }
        if (this.dokiImgUrl != null) {
            jceOutputStream.write(this.dokiImgUrl, 2);
        }
        if (this.starCircleColors != null) {
            jceOutputStream.write(this.starCircleColors, 3);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 4);
        }
        if (this.badgeInfo != null) {
            jceOutputStream.write(this.badgeInfo, 5);
        }
        // Both ints are always written, so a round trip keeps them even when they are 0.
        jceOutputStream.write(this.dokiType, 6);
        jceOutputStream.write(this.state, 7);
    }

    static {
        (DokiBaseLiteInfo.cache_starCircleColors = new ArrayList<String>()).add("");
        // Templates for tags 4 and 5; they are static, shared by all instances, and only used to
        // pick the decoded type.
        DokiBaseLiteInfo.cache_action = new Action();
        DokiBaseLiteInfo.cache_badgeInfo = new DegreeLabel();
    }
}
