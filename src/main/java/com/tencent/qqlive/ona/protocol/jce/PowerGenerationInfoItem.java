/*
 * Groups a title, subtitles, a progress block, a power button, a required list of
 * PowerCharacterItem entries and reporting strings into a JCE struct spanning tags 0 to 6. Tags 0
 * (title) and 4 (the character list) are required on read and written without null checks; the
 * rest are optional and skipped when null. Nested structs decode through their own readFrom, so a
 * character item missing its required tag makes this whole read fail.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PowerGenerationInfoItem extends JceStruct {
    public static ArrayList<String> cache_subTitles;
    public static PowerGenerationProgress cache_progressInfo;
    public static PowerButtonInfo cache_buttonInfo;
    public static ArrayList<PowerCharacterItem> cache_powerCharacterItem;
    public String title = "";
    public ArrayList<String> subTitles = null;
    public PowerGenerationProgress progressInfo = null;
    public PowerButtonInfo buttonInfo = null;
    public ArrayList<PowerCharacterItem> powerCharacterItem = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        // The string-list template holds one string element only to mark tag 1 as a list of
        // strings.
        cache_subTitles = new ArrayList<>();
        cache_subTitles.add("");
        cache_progressInfo = new PowerGenerationProgress();
        cache_buttonInfo = new PowerButtonInfo();
        // The single placeholder PowerCharacterItem marks tag 4's element type and is shared by
        // every instance.
        cache_powerCharacterItem = new ArrayList<>();
        cache_powerCharacterItem.add(new PowerCharacterItem());
    }

    public PowerGenerationInfoItem() {
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Reads run in ascending tag order, matching writeTo, because the stream scans forward for
        // each tag. The required reads at tags 0 and 4 throw when their tag is missing.
        this.title = jceInputStream.readString(0, true);
        this.subTitles = (ArrayList) jceInputStream.read(cache_subTitles, 1, false);
        this.progressInfo = (PowerGenerationProgress) jceInputStream.read(cache_progressInfo, 2, false);
        this.buttonInfo = (PowerButtonInfo) jceInputStream.read(cache_buttonInfo, 3, false);
        this.powerCharacterItem = (ArrayList) jceInputStream.read(cache_powerCharacterItem, 4, true);
        this.reportKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        if (this.subTitles != null) {
            jceOutputStream.write(this.subTitles, 1);
        }
        if (this.progressInfo != null) {
            jceOutputStream.write(this.progressInfo, 2);
        }
        if (this.buttonInfo != null) {
            jceOutputStream.write(this.buttonInfo, 3);
        }
        // Written unconditionally, matching the required read of tag 4.
        jceOutputStream.write(this.powerCharacterItem, 4);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
    }

    public PowerGenerationInfoItem(String title, ArrayList<String> subTitles, PowerGenerationProgress progressInfo, PowerButtonInfo buttonInfo, ArrayList<PowerCharacterItem> powerCharacterItem, String reportKey, String reportParams) {
        this.title = title;
        this.subTitles = subTitles;
        this.progressInfo = progressInfo;
        this.buttonInfo = buttonInfo;
        this.powerCharacterItem = powerCharacterItem;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
