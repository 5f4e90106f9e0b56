/*
 * Holds one selectable filter option: name and value strings, a selected flag, an integer type, an
 * h5url string and two ExtraReportKV report payloads for click and exposure. readFrom requires
 * tags 0 to 2 and treats tags 3 to 6 as optional, and writeTo uses the same tags in the same
 * order. The primitives and the two required strings are always written; h5url and both report
 * structs are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterOption extends JceStruct {
    public ExtraReportKV clickReport;
    public ExtraReportKV exposureReport;
    public String h5url;
    public boolean isSelected;
    public String optionName;
    public String optionValue;
    public int type;
    /**
     * Static templates shared by every instance, used to tell the stream which struct to decode
     * for tags 5 and 6.
     */
    public static ExtraReportKV cache_clickReport = new ExtraReportKV();
    public static ExtraReportKV cache_exposureReport = new ExtraReportKV();

    public FilterOption() {
        this.optionName = "";
        this.optionValue = "";
        // isSelected defaults to true, and readFrom passes the current value as the fallback even
        // though tag 2 is marked required.
        this.isSelected = true;
        this.type = 0;
        this.h5url = "";
        this.clickReport = null;
        this.exposureReport = null;
    }

    /**
     * All fields are first reset to their defaults and then overwritten, so report arguments
     * passed as null keep their tags out of the output.
     */
    public FilterOption(String optionName, String optionValue, boolean isSelected, int type, String h5url, ExtraReportKV clickReport, ExtraReportKV exposureReport) {
        this.optionName = "";
        this.optionValue = "";
        this.isSelected = true;
        this.type = 0;
        this.h5url = "";
        this.clickReport = null;
        this.exposureReport = null;
        this.optionName = optionName;
        this.optionValue = optionValue;
        this.isSelected = isSelected;
        this.type = type;
        this.h5url = h5url;
        this.clickReport = clickReport;
        this.exposureReport = exposureReport;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.optionName = jceInputStream.readString(0, true);
        this.optionValue = jceInputStream.readString(1, true);
        this.isSelected = jceInputStream.read(this.isSelected, 2, true);
        this.type = jceInputStream.read(this.type, 3, false);
        this.h5url = jceInputStream.readString(4, false);
        this.clickReport = (ExtraReportKV) jceInputStream.read(cache_clickReport, 5, false);
        this.exposureReport = (ExtraReportKV) jceInputStream.read(cache_exposureReport, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.optionName, 0);
        jceOutputStream.write(this.optionValue, 1);
        jceOutputStream.write(this.isSelected, 2);
        jceOutputStream.write(this.type, 3);
        if (this.h5url != null) {
            jceOutputStream.write(this.h5url, 4);
        }
        if (this.clickReport != null) {
            jceOutputStream.write(this.clickReport, 5);
        }
        if (this.exposureReport != null) {
            jceOutputStream.write(this.exposureReport, 6);
        }
    }
}
