/*
 * Carries the result of a splash-ad preload request and converts it both to the JCE tagged binary
 * format and to an Android Parcel. readFrom and writeTo pair the fields with tags 0 to 9, starting
 * with errCode. writeToParcel and the Parcel constructor rely purely on the order of their writes
 * and reads, so each pair of methods must be changed together. The static cache_ templates, filled
 * by the static block at the end of the class, tell the JCE reader which types to decode, and
 * CREATOR routes parceled data through the Parcel constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SplashAdPreloadResponse extends JceStruct implements Parcelable {
    /**
     * Shared decoding templates for readFrom. They stay null until the static block at the bottom
     * of the class runs during class initialization.
     */
    public static AdSdkResponseInfo cache_sdkResponseInfo;
    public static ArrayList<SplashAdPreloadIndex> cache_splashAdPreloadIndices;
    public static ArrayList<SplashAdOrderInfo> cache_splashAdPreloadOrderInfo;
    public static ArrayList<SplashAdPreloadAdProperty> cache_longTermOrders;
    public static Map<String, String> cache_vrReportMap;
    public static AdResponseCommonInfo cache_commonInfo;

	private static final long serialVersionUID = 0L;
    @Nullable
    public AdSdkResponseInfo sdkResponseInfo;
    @Nullable
    public ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices;
    @Nullable
    public ArrayList<SplashAdOrderInfo> splashAdPreloadOrderInfo;
    @Nullable
    public ArrayList<SplashAdPreloadAdProperty> longTermOrders;
    /**
     * Primitives are always written, so the defaults 0 and false are what gets sent when a caller
     * never sets them.
     */
    public int errCode = 0;
    public long timestamp = 0;
    @Nullable
    public String preRequestId = "";
    public boolean isResetPlayround = false;
    @Nullable
    public Map<String, String> vrReportMap;
    @Nullable
    public AdResponseCommonInfo commonInfo;

    public SplashAdPreloadResponse() {
        this.sdkResponseInfo = null;
        this.splashAdPreloadIndices = null;
        this.splashAdPreloadOrderInfo = null;
        this.longTermOrders = null;
        this.vrReportMap = null;
        this.commonInfo = null;
    }

    public SplashAdPreloadResponse(int errCode, AdSdkResponseInfo sdkResponseInfo, ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices, ArrayList<SplashAdOrderInfo> splashAdPreloadOrderInfo, ArrayList<SplashAdPreloadAdProperty> longTermOrders, long timestamp, String preRequestId, boolean isResetPlayround, Map<String, String> vrReportMap, AdResponseCommonInfo commonInfo) {
        this.sdkResponseInfo = null;
        this.splashAdPreloadIndices = null;
        this.splashAdPreloadOrderInfo = null;
        this.longTermOrders = null;
        this.vrReportMap = null;
        this.commonInfo = null;
        // The reference fields are cleared first. Each check then only skips an assignment that
        // would not change the value, so every field ends up equal to its argument, and lists, the
        // map and nested objects are kept by reference.
        if (this.errCode != errCode) {
            this.errCode = errCode;
        }
        if (this.sdkResponseInfo != sdkResponseInfo) {
            this.sdkResponseInfo = sdkResponseInfo;
        }
        if (this.splashAdPreloadIndices != splashAdPreloadIndices) {
            this.splashAdPreloadIndices = splashAdPreloadIndices;
        }
        if (this.splashAdPreloadOrderInfo != splashAdPreloadOrderInfo) {
            this.splashAdPreloadOrderInfo = splashAdPreloadOrderInfo;
        }
        if (this.longTermOrders != longTermOrders) {
            this.longTermOrders = longTermOrders;
        }
        if (this.timestamp != timestamp) {
            this.timestamp = timestamp;
        }
        if (this.preRequestId != preRequestId) {
            this.preRequestId = preRequestId;
        }
        if (this.isResetPlayround != isResetPlayround) {
            this.isResetPlayround = isResetPlayround;
        }
        if (this.vrReportMap != vrReportMap) {
            this.vrReportMap = vrReportMap;
        }
        if (this.commonInfo != commonInfo) {
            this.commonInfo = commonInfo;
        }
    }

    public void readFrom(JceInputStream input) {
        // Tag numbers here follow neither the field declaration order nor anything else in the
        // class; what matters is that each tag matches writeTo and the sender's schema. A
        // primitive whose tag is absent keeps its current value, because that value is passed as
        // the default.
        this.errCode = input.read(this.errCode, 0, false);
        this.sdkResponseInfo = (AdSdkResponseInfo) input.read(cache_sdkResponseInfo, 1, false);
        this.splashAdPreloadIndices = (ArrayList) input.read(cache_splashAdPreloadIndices, 2, false);
        this.splashAdPreloadOrderInfo = (ArrayList) input.read(cache_splashAdPreloadOrderInfo, 3, false);
        this.longTermOrders = (ArrayList) input.read(cache_longTermOrders, 4, false);
        this.timestamp = input.read(this.timestamp, 5, false);
        this.preRequestId = input.readString(6, false);
        this.isResetPlayround = input.read(this.isResetPlayround, 7, false);
        this.vrReportMap = (Map) input.read(cache_vrReportMap, 8, false);
        this.commonInfo = (AdResponseCommonInfo) input.read(cache_commonInfo, 9, false);
    }

    public void writeTo(JceOutputStream output) {
        // errCode, timestamp and isResetPlayround are always written. Each nullable field is
        // written only when non-null and otherwise leaves its tag absent.
        output.write(this.errCode, 0);
        if (this.sdkResponseInfo != null) {
            output.write(this.sdkResponseInfo, 1);
        }
        if (this.splashAdPreloadIndices != null) {
            output.write(this.splashAdPreloadIndices, 2);
        }
        if (this.splashAdPreloadOrderInfo != null) {
            output.write(this.splashAdPreloadOrderInfo, 3);
        }
        if (this.longTermOrders != null) {
            output.write(this.longTermOrders, 4);
        }
        output.write(this.timestamp, 5);
        if (this.preRequestId != null) {
            output.write(this.preRequestId, 6);
        }
        output.write(this.isResetPlayround, 7);
        if (this.vrReportMap != null) {
            output.write(this.vrReportMap, 8);
        }
        if (this.commonInfo != null) {
            output.write(this.commonInfo, 9);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout and must match the reads in the Parcel
        // constructor field for field. For example, moving timestamp ahead of the lists would make
        // the reader interpret list data as a long.
        dest.writeInt(this.errCode);
        dest.writeParcelable(this.sdkResponseInfo, flags);
        // writeTypedList records a null list as length -1, which createTypedArrayList turns back
        // into null. A null list and an empty list therefore survive the round trip as different
        // values.
        dest.writeTypedList(this.splashAdPreloadIndices);
        dest.writeTypedList(this.splashAdPreloadOrderInfo);
        dest.writeTypedList(this.longTermOrders);
        dest.writeLong(this.timestamp);
        dest.writeString(this.preRequestId);
        dest.writeByte(this.isResetPlayround ? (byte) 1 : (byte) 0);
        // a size of -1 marks a null map
        if (this.vrReportMap != null) {
            // After the size, each entry is written key first, then value. An empty map writes
            // size 0 and comes back as an empty HashMap rather than null.
            dest.writeInt(this.vrReportMap.size());
            for (Map.Entry<String, String> set : this.vrReportMap.entrySet()) {
                dest.writeString(set.getKey());
                dest.writeString(set.getValue());
            }
        } else {
            dest.writeInt(-1);
        }
        dest.writeParcelable(this.commonInfo, flags);
    }

    public static final Parcelable.Creator<SplashAdPreloadResponse> CREATOR = new Parcelable.Creator<SplashAdPreloadResponse>() {

        @Override // android.os.Parcelable.Creator
        public SplashAdPreloadResponse createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in the same order
            // writeToParcel wrote them.
            return new SplashAdPreloadResponse(in);
        }

        @Override // android.os.Parcelable.Creator
        public SplashAdPreloadResponse[] newArray(int size) {
            return new SplashAdPreloadResponse[size];
        }
    };

    public SplashAdPreloadResponse(Parcel in) {
        this.sdkResponseInfo = null;
        this.splashAdPreloadIndices = null;
        this.splashAdPreloadOrderInfo = null;
        this.longTermOrders = null;
        this.vrReportMap = null;
        this.commonInfo = null;
        this.errCode = in.readInt();
        // Each nested parcelable is read with its own class's loader so its CREATOR can be found.
        // A null written by writeParcelable reads back as null.
        this.sdkResponseInfo = (AdSdkResponseInfo) in.readParcelable(AdSdkResponseInfo.class.getClassLoader());
        this.splashAdPreloadIndices = in.createTypedArrayList(SplashAdPreloadIndex.CREATOR);
        this.splashAdPreloadOrderInfo = in.createTypedArrayList(SplashAdOrderInfo.CREATOR);
        this.longTermOrders = in.createTypedArrayList(SplashAdPreloadAdProperty.CREATOR);
        this.timestamp = in.readLong();
        this.preRequestId = in.readString();
        this.isResetPlayround = in.readByte() != 0;
        // Size -1 is the null marker written by writeToParcel. Any other value, including 0,
        // yields a new map built from that many key/value string pairs read in order; for example,
        // size 2 consumes four strings.
        int size = in.readInt();
        if (size != -1) {
            this.vrReportMap = new HashMap(size);
            for (int i = 0; i < size; i++) {
                this.vrReportMap.put(in.readString(), in.readString());
            }
        } else {
            this.vrReportMap = null;
        }
        this.commonInfo = (AdResponseCommonInfo) in.readParcelable(AdResponseCommonInfo.class.getClassLoader());
    }

    static {
        cache_sdkResponseInfo = new AdSdkResponseInfo();
        cache_splashAdPreloadIndices = new ArrayList<>();
        // Each list and map template holds one placeholder element so the JCE reader can tell what
        // type to build for its entries.
        cache_splashAdPreloadIndices.add(new SplashAdPreloadIndex());
        cache_splashAdPreloadOrderInfo = new ArrayList<>();
        cache_splashAdPreloadOrderInfo.add(new SplashAdOrderInfo());
        cache_longTermOrders = new ArrayList<>();
        cache_longTermOrders.add(new SplashAdPreloadAdProperty());
        cache_vrReportMap = new HashMap();
        cache_vrReportMap.put("", "");
        cache_commonInfo = new AdResponseCommonInfo();
    }
}
