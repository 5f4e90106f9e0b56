/*
 * Carries an ad's ids, four boolean switches and a String-to-String map of report values, moving
 * them to and from JCE bytes under tags 0 to 6. A static template map lets readFrom decode tag 5
 * with String keys and values. The four booleans are always written and the object fields only
 * when not null. The item also crosses Android parcels in this JCE form, via toByteArray("UTF-8")
 * in writeToParcel and readFrom in CREATOR.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: adid 0, needFunnelReport 1, needOperationReport 2, needRetryReport 3, needWisdomReport 4, operationReportMap 5, soid 6. Every tag is optional on read; null objects are not written.
 */
public final class AdInSideExtraReportItem extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static template used only by readFrom and shared by every instance; its one String pair sets
     * the types decoded at tag 5.
     */
    public static Map<String,String> cache_operationReportMap = new HashMap<>();
    public String adid = "";
    public boolean needFunnelReport = false;
    public boolean needOperationReport = false;
    public boolean needRetryReport = false;
    public boolean needWisdomReport = false;
    /**
     * Null on a new object, so tag 5 is left out of writeTo until a map is read or set; an empty
     * map is still written.
     */
    public Map<String,String> operationReportMap = null;
    public String soid = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_operationReportMap.put("", "");
    }

    public AdInSideExtraReportItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adid = jceInputStream.readString(0, false);
        // Each boolean read passes its current value as the fallback, so on a new object any of
        // tags 1 to 4 that is missing stays false.
        this.needFunnelReport = jceInputStream.read(this.needFunnelReport, 1, false);
        this.needOperationReport = jceInputStream.read(this.needOperationReport, 2, false);
        this.needRetryReport = jceInputStream.read(this.needRetryReport, 3, false);
        this.needWisdomReport = jceInputStream.read(this.needWisdomReport, 4, false);
        // The raw Map cast relies on the template's String key and value types.
        this.operationReportMap = (Map) jceInputStream.read(cache_operationReportMap, 5, false);
        this.soid = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adid != null) {
            jceOutputStream.write(this.adid, 0);
        }
        // Tags 1 to 4 are written every time, false included, so a decoder always finds all four
        // switches.
        jceOutputStream.write(this.needFunnelReport, 1);
        jceOutputStream.write(this.needOperationReport, 2);
        jceOutputStream.write(this.needRetryReport, 3);
        jceOutputStream.write(this.needWisdomReport, 4);
        // The map is the only object field here without a String type; like the Strings, it is
        // skipped only when null.
        if (this.operationReportMap != null) {
            jceOutputStream.write(this.operationReportMap, 5);
        }
        if (this.soid != null) {
            jceOutputStream.write(this.soid, 6);
        }
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored; the ids, switches and map travel as one byte array.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdInSideExtraReportItem> CREATOR = new Parcelable.Creator<AdInSideExtraReportItem>() {
        @Override
        public AdInSideExtraReportItem createFromParcel(Parcel in) {
            AdInSideExtraReportItem item = new AdInSideExtraReportItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Set before readFrom to match the UTF-8 given to toByteArray, so ids and map strings
            // decode with the same charset.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdInSideExtraReportItem[] newArray(int size) {
            return new AdInSideExtraReportItem[size];
        }
    };
}
