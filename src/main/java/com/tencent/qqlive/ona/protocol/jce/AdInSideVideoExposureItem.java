/*
 * Gathers a video ad's exposure reporting data (two Strings, two single AdReport values, two
 * AdReport lists and an AdRangeReport list) and moves it to and from JCE bytes under tags 0 to 6.
 * Static cache_ objects act as type templates so readFrom knows the struct type at each object
 * tag. writeTo emits a tag only when its field is not null. This holds for every field here, since
 * none is a primitive. The item also crosses Android parcels in this JCE form through
 * writeToParcel and CREATOR.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: adReportKey 0, adReportParams 1, emptyReport 2, exposureReportList 3, originExposureReportList 4, playbackReport 5, rangeReportList 6. Every tag is optional on read; null objects are not written.
 */
public final class AdInSideVideoExposureItem extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static templates used only by readFrom, shared by every instance; the single structs set the
     * types at tags 2 and 5, and the lists at tags 3, 4 and 6.
     */
    public static AdReport cache_emptyReport = new AdReport();
    public static ArrayList<AdReport> cache_exposureReportList = new ArrayList<>();
    public static ArrayList<AdReport> cache_originExposureReportList = new ArrayList<>();
    public static AdReport cache_playbackReport = new AdReport();
    public static ArrayList<AdRangeReport> cache_rangeReportList = new ArrayList<>();
    public String adReportKey = "";
    public String adReportParams = "";
    /**
     * All struct and list fields start null, so a new object's writeTo emits only the two String
     * tags 0 and 1.
     */
    public AdReport emptyReport = null;
    public ArrayList<AdReport> exposureReportList = null;
    public ArrayList<AdReport> originExposureReportList = null;
    public AdReport playbackReport = null;
    public ArrayList<AdRangeReport> rangeReportList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_exposureReportList.add(new AdReport());
        cache_originExposureReportList.add(new AdReport());
        cache_rangeReportList.add(new AdRangeReport());
    }

    public AdInSideVideoExposureItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adReportKey = jceInputStream.readString(0, false);
        this.adReportParams = jceInputStream.readString(1, false);
        // Tags 2 and 5 share the AdReport type but read through separate templates, so each tag
        // has its own template object.
        this.emptyReport = (AdReport) jceInputStream.read(cache_emptyReport, 2, false);
        // Elements decode as AdReport because the template list holds one AdReport; tag 4 is read
        // the same way.
        this.exposureReportList = (ArrayList) jceInputStream.read(cache_exposureReportList, 3, false);
        this.originExposureReportList = (ArrayList) jceInputStream.read(cache_originExposureReportList, 4, false);
        this.playbackReport = (AdReport) jceInputStream.read(cache_playbackReport, 5, false);
        // Elements decode as AdRangeReport, the type of the template's sample entry.
        this.rangeReportList = (ArrayList) jceInputStream.read(cache_rangeReportList, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adReportKey != null) {
            jceOutputStream.write(this.adReportKey, 0);
        }
        if (this.adReportParams != null) {
            jceOutputStream.write(this.adReportParams, 1);
        }
        // With no primitive fields, each tag is optional on write too; a new object with only
        // adReportKey set encodes tag 0 alone.
        if (this.emptyReport != null) {
            jceOutputStream.write(this.emptyReport, 2);
        }
        if (this.exposureReportList != null) {
            jceOutputStream.write(this.exposureReportList, 3);
        }
        if (this.originExposureReportList != null) {
            jceOutputStream.write(this.originExposureReportList, 4);
        }
        if (this.playbackReport != null) {
            jceOutputStream.write(this.playbackReport, 5);
        }
        if (this.rangeReportList != null) {
            jceOutputStream.write(this.rangeReportList, 6);
        }
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored; all three lists and both single reports are packed into one byte
        // array.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdInSideVideoExposureItem> CREATOR = new Parcelable.Creator<AdInSideVideoExposureItem>() {
        @Override
        public AdInSideVideoExposureItem createFromParcel(Parcel in) {
            AdInSideVideoExposureItem item = new AdInSideVideoExposureItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Must match the UTF-8 given to toByteArray so report strings decode with the same
            // charset.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdInSideVideoExposureItem[] newArray(int size) {
            return new AdInSideVideoExposureItem[size];
        }
    };
}
