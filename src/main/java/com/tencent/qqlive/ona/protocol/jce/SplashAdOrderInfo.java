/*
 * Holds one splash ad order as a flat record of public fields and moves it across two wire
 * formats: tagged JCE streams through readFrom and writeTo, and Android Parcels through the Parcel
 * constructor, writeToParcel and CREATOR. The JCE side gives each field a fixed tag from 0 to 35
 * and leaves out null objects, strings, maps and lists when writing. The Parcel side has no tags
 * and is purely positional, so the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Static cache_ instances, built once by field initializers and the
 * static block, are handed to the JCE reader as type templates for nested structs, lists and maps.
 * Instances are mutable and have no synchronization.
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

/**
 * Callers and both serializers read and write the public fields directly. Object and string fields
 * may legally be null in both formats.
 */
public final class SplashAdOrderInfo extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;
    /**
     * Passed to the JCE reader for tag 0 so it knows which struct type to decode. It is shared by
     * every instance because it is static.
     */
    public static SplashAdUID cache_splashUID = new SplashAdUID();
    public static int cache_splashAdPriceMode = 0;

    public static int cache_splashUIType = 0;

    public static int cache_splashActionType = 0;
    @Nullable
    public SplashAdUID splashUID = null;
    public int splashAdPriceMode = 0;
    @Nullable
    public AdBaseInfo adBaseInfo = null;
    public int splashDisableIfOffline = 0;
    public int splashUIType = 0;
    @Nullable
    public SplashUIInfo splashUIInfo = null;
    public int splashActionType = 0;
    @Nullable
    public AdActionItem actionInfo = null;
    @Nullable
    public AdShareItem shareItem = null;
    public int pvLimit = 0;
    public int pvFcs = 0;
    /**
     * These strings start as empty strings but can become null through the full constructor, the
     * Parcel constructor or readFrom. writeTo skips a null string, and writeString/readString
     * carry a null through a Parcel unchanged.
     */
    @Nullable
    public String splashNavTitle = "";
    @Nullable
    public String splashTitle = "";
    @Nullable
    public String splashAbstract = "";
    @Nullable
    public String adSkipText = "";
    @Nullable
    public String adIconText = "";
    @Nullable
    public String dspName = "";
    public int hideSkipButton = 0;
    @Nullable
    public String soid = "";
    /**
     * In a Parcel this map travels as an entry count followed by key/value pairs, with -1 standing
     * for null. In JCE it is tag 19.
     */
    @Nullable
    public Map<String, String> adExperiment = null;
    @Nullable
    public SplashAdActionBanner splashActionBanner = null;
    /**
     * The static block sets this to a one-entry map so the JCE reader can see the String key and
     * value types for tag 19.
     */
    public static Map<String, String> cache_adExperiment = null;

    public int splashStyle = 0;
    @Nullable
    public SplashAdLinkInfo splashLinkInfo = null;
    /**
     * Sent as a float under JCE tag 23 and as a writeFloat in the Parcel.
     */
    public float skipButtonStartShowTime = 0.0F;
    @Nullable
    public ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList = null;
    /**
     * Sent as a JCE boolean under tag 25, and as a single byte in a Parcel.
     */
    public boolean enableCellularNetworkLoadVideo = false;
    @Nullable
    public AdProfileExtraInfo profileExtraInfo = null;
    @Nullable
    public SplashAdFollowUInfo splashFollowUInfo = null;
    @Nullable
    public AdGestureItem gestureItem = null;
    @Nullable
    public SplashAdRealtimePullInfo realtimePullInfo = null;
    /**
     * Keys are Integer objects. In a Parcel they go through writeValue/readValue so that their
     * type survives the round trip.
     */
    @Nullable
    public Map<Integer, AdVRReportItem> vrReportMap = null;
    @Nullable
    public SplashAdLightInteractionItem lightInteractionItem = null;
    /**
     * Sent as a long in both formats, under JCE tag 32.
     */
    public long adTemplateID = 0;
    @Nullable
    public SKAdNetworkInfo skAdNetworkInfo = null;
    public int convertSuccessType = 0;
    @Nullable
    public ArrayList<AdHotAreaAction> hotAreaActionList = null;

    /**
     * Leaves every field at its declared default: nulls, zeros, false and empty strings. The
     * fields can then be filled by readFrom or by direct assignment.
     */
    public SplashAdOrderInfo() {
    }

    /**
     * These templates are declared without an initializer and are assigned in the static block at
     * the end of the class. Class initialization finishes before any instance method can run.
     */
    public static AdActionItem cache_actionInfo;
    public static AdShareItem cache_shareItem;

    public static SplashAdActionBanner cache_splashActionBanner;
    public static SplashAdLinkInfo cache_splashLinkInfo;
    public static ArrayList<SplashAdLinkAdOrderInfo> cache_linkAdOrderInfoList;
    public static AdProfileExtraInfo cache_profileExtraInfo;
    public static SplashAdFollowUInfo cache_splashFollowUInfo;
    public static AdGestureItem cache_gestureItem;
    public static SplashAdRealtimePullInfo cache_realtimePullInfo;
    public static Map<Integer, AdVRReportItem> cache_vrReportMap;
    public static SplashAdLightInteractionItem cache_lightInteractionItem;
    public static SKAdNetworkInfo cache_skAdNetworkInfo;
    public static int cache_convertSuccessType;
    public static ArrayList<AdHotAreaAction> cache_hotAreaActionList;

    /**
     * Stores each argument as given, with no copies and no null checks. The defaults written first
     * are all overwritten, so the result depends only on the arguments. Lists and maps are shared
     * with the caller, so later changes made on either side are visible to both.
     */
    public SplashAdOrderInfo(SplashAdUID splashUID, int splashAdPriceMode, AdBaseInfo adBaseInfo, int splashDisableIfOffline, int splashUIType, SplashUIInfo splashUIInfo, int splashActionType, AdActionItem actionInfo, AdShareItem shareItem, int pvLimit, int pvFcs, String splashNavTitle, String splashTitle, String splashAbstract, String adSkipText, String adIconText, String dspName, int hideSkipButton, String soid, Map<String, String> adExperiment, SplashAdActionBanner splashActionBanner, int splashStyle, SplashAdLinkInfo splashLinkInfo, float skipButtonStartShowTime, ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList, boolean enableCellularNetworkLoadVideo, AdProfileExtraInfo profileExtraInfo, SplashAdFollowUInfo splashFollowUInfo, AdGestureItem gestureItem, SplashAdRealtimePullInfo realtimePullInfo, Map<Integer, AdVRReportItem> vrReportMap, SplashAdLightInteractionItem lightInteractionItem, long adTemplateID, SKAdNetworkInfo skAdNetworkInfo, int convertSuccessType, ArrayList<AdHotAreaAction> hotAreaActionList) {
        this.splashAdPriceMode = 0;
        this.adBaseInfo = null;
        this.splashDisableIfOffline = 0;
        this.splashUIType = 0;
        this.splashUIInfo = null;
        this.splashActionType = 0;
        this.actionInfo = null;
        this.shareItem = null;
        this.pvLimit = 0;
        this.pvFcs = 0;
        this.splashNavTitle = "";
        this.splashTitle = "";
        this.splashAbstract = "";
        this.adSkipText = "";
        this.adIconText = "";
        this.dspName = "";
        this.hideSkipButton = 0;
        this.soid = "";
        this.adExperiment = null;
        this.splashActionBanner = null;
        this.splashStyle = 0;
        this.splashLinkInfo = null;
        this.skipButtonStartShowTime = 0.0F;
        this.linkAdOrderInfoList = null;
        this.enableCellularNetworkLoadVideo = false;
        this.profileExtraInfo = null;
        this.splashFollowUInfo = null;
        this.gestureItem = null;
        this.realtimePullInfo = null;
        this.vrReportMap = null;
        this.lightInteractionItem = null;
        this.adTemplateID = 0;
        this.skAdNetworkInfo = null;
        this.convertSuccessType = 0;
        this.hotAreaActionList = null;
        this.splashUID = splashUID;
        this.splashAdPriceMode = splashAdPriceMode;
        this.adBaseInfo = adBaseInfo;
        this.splashDisableIfOffline = splashDisableIfOffline;
        this.splashUIType = splashUIType;
        this.splashUIInfo = splashUIInfo;
        this.splashActionType = splashActionType;
        this.actionInfo = actionInfo;
        this.shareItem = shareItem;
        this.pvLimit = pvLimit;
        this.pvFcs = pvFcs;
        this.splashNavTitle = splashNavTitle;
        this.splashTitle = splashTitle;
        this.splashAbstract = splashAbstract;
        this.adSkipText = adSkipText;
        this.adIconText = adIconText;
        this.dspName = dspName;
        this.hideSkipButton = hideSkipButton;
        this.soid = soid;
        this.adExperiment = adExperiment;
        this.splashActionBanner = splashActionBanner;
        this.splashStyle = splashStyle;
        this.splashLinkInfo = splashLinkInfo;
        this.skipButtonStartShowTime = skipButtonStartShowTime;
        this.linkAdOrderInfoList = linkAdOrderInfoList;
        this.enableCellularNetworkLoadVideo = enableCellularNetworkLoadVideo;
        this.profileExtraInfo = profileExtraInfo;
        this.splashFollowUInfo = splashFollowUInfo;
        this.gestureItem = gestureItem;
        this.realtimePullInfo = realtimePullInfo;
        this.vrReportMap = vrReportMap;
        this.lightInteractionItem = lightInteractionItem;
        this.adTemplateID = adTemplateID;
        this.skAdNetworkInfo = skAdNetworkInfo;
        this.convertSuccessType = convertSuccessType;
        this.hotAreaActionList = hotAreaActionList;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each field is read in the same
     * order and with the same encoding it was written, because a Parcel carries no field tags and
     * one mismatch shifts every later read.
     */
    public SplashAdOrderInfo(Parcel in) {
        this.splashAdPriceMode = 0;
        this.adBaseInfo = null;
        this.splashDisableIfOffline = 0;
        this.splashUIType = 0;
        this.splashUIInfo = null;
        this.splashActionType = 0;
        this.actionInfo = null;
        this.shareItem = null;
        this.pvLimit = 0;
        this.pvFcs = 0;
        this.splashNavTitle = "";
        this.splashTitle = "";
        this.splashAbstract = "";
        this.adSkipText = "";
        this.adIconText = "";
        this.dspName = "";
        this.hideSkipButton = 0;
        this.soid = "";
        this.adExperiment = null;
        this.splashActionBanner = null;
        this.splashStyle = 0;
        this.splashLinkInfo = null;
        this.skipButtonStartShowTime = 0.0F;
        this.linkAdOrderInfoList = null;
        this.enableCellularNetworkLoadVideo = false;
        this.profileExtraInfo = null;
        this.splashFollowUInfo = null;
        this.gestureItem = null;
        this.realtimePullInfo = null;
        this.vrReportMap = null;
        this.lightInteractionItem = null;
        this.adTemplateID = 0;
        this.skAdNetworkInfo = null;
        this.convertSuccessType = 0;
        this.hotAreaActionList = null;
        // Each nested Parcelable is read with its own class's loader so the concrete class name
        // stored in the Parcel can be resolved. A null written by writeParcelable reads back as
        // null.
        this.splashUID = (SplashAdUID) in.readParcelable(SplashAdUID.class.getClassLoader());
        this.splashAdPriceMode = in.readInt();
        // AdBaseInfo goes through Java serialization rather than Parcelable, matching the
        // writeSerializable call at the same position in writeToParcel.
        this.adBaseInfo = (AdBaseInfo) in.readSerializable();
        this.splashDisableIfOffline = in.readInt();
        this.splashUIType = in.readInt();
        this.splashUIInfo = (SplashUIInfo) in.readParcelable(SplashUIInfo.class.getClassLoader());
        this.splashActionType = in.readInt();
        this.actionInfo = (AdActionItem) in.readParcelable(AdActionItem.class.getClassLoader());
        this.shareItem = (AdShareItem) in.readParcelable(AdShareItem.class.getClassLoader());
        this.pvLimit = in.readInt();
        this.pvFcs = in.readInt();
        this.splashNavTitle = in.readString();
        this.splashTitle = in.readString();
        this.splashAbstract = in.readString();
        this.adSkipText = in.readString();
        this.adIconText = in.readString();
        this.dspName = in.readString();
        this.hideSkipButton = in.readInt();
        this.soid = in.readString();
        // A size of -1 marks a null map
        int adExperimentSize = in.readInt();
        if (adExperimentSize == -1) {
            this.adExperiment = null;
        } else {
            // An empty map arrives as size 0 and becomes an empty HashMap, not null. For example,
            // {"k":"v"} is encoded as 1, "k", "v" and read back through one loop pass.
            this.adExperiment = new HashMap<>(adExperimentSize);
            for (int i = 0; i < adExperimentSize; i++) {
                String key = in.readString();
                String value = in.readString();
                this.adExperiment.put(key, value);
            }
        }
        this.splashActionBanner = (SplashAdActionBanner) in.readParcelable(SplashAdActionBanner.class.getClassLoader());
        this.splashStyle = in.readInt();
        this.splashLinkInfo = (SplashAdLinkInfo) in.readParcelable(SplashAdLinkInfo.class.getClassLoader());
        this.skipButtonStartShowTime = in.readFloat();
        // Elements are rebuilt through SplashAdLinkAdOrderInfo.CREATOR. A null list written by
        // writeTypedList reads back as null, so null and empty lists stay distinct.
        this.linkAdOrderInfoList = in.createTypedArrayList(SplashAdLinkAdOrderInfo.CREATOR);
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        this.enableCellularNetworkLoadVideo = in.readByte() != 0;
        this.profileExtraInfo = (AdProfileExtraInfo) in.readParcelable(AdProfileExtraInfo.class.getClassLoader());
        this.splashFollowUInfo = (SplashAdFollowUInfo) in.readParcelable(SplashAdFollowUInfo.class.getClassLoader());
        this.gestureItem = (AdGestureItem) in.readParcelable(AdGestureItem.class.getClassLoader());
        this.realtimePullInfo = (SplashAdRealtimePullInfo) in.readParcelable(SplashAdRealtimePullInfo.class.getClassLoader());
        // Uses the same convention as adExperiment: -1 restores a null map, and any other count
        // reads that many key/value pairs.
        int vrReportMapSize = in.readInt();
        if (vrReportMapSize == -1) {
            this.vrReportMap = null;
        } else {
            this.vrReportMap = new HashMap<>(vrReportMapSize);
            for (int i2 = 0; i2 < vrReportMapSize; i2++) {
                // The key is read with readValue, which restores the type marker written by
                // writeValue. The Integer cast holds because the map's key type is Integer.
                Integer key2 = (Integer) in.readValue(Integer.class.getClassLoader());
                AdVRReportItem value2 = (AdVRReportItem) in.readParcelable(AdVRReportItem.class.getClassLoader());
                this.vrReportMap.put(key2, value2);
            }
        }
        this.lightInteractionItem = (SplashAdLightInteractionItem) in.readParcelable(SplashAdLightInteractionItem.class.getClassLoader());
        this.adTemplateID = in.readLong();
        this.skAdNetworkInfo = (SKAdNetworkInfo) in.readParcelable(SKAdNetworkInfo.class.getClassLoader());
        this.convertSuccessType = in.readInt();
        this.hotAreaActionList = in.createTypedArrayList(AdHotAreaAction.CREATOR);
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // The cache_ argument only tells the reader which struct type to build. The returned
        // object is cast back to the field's type.
        this.splashUID = (SplashAdUID) _os.read(cache_splashUID, 0, false);
        this.splashAdPriceMode = _os.read(this.splashAdPriceMode, 1, false);
        this.adBaseInfo = (AdBaseInfo) _os.read(cache_adBaseInfo, 2, false);
        this.splashDisableIfOffline = _os.read(this.splashDisableIfOffline, 3, false);
        this.splashUIType = _os.read(this.splashUIType, 4, false);
        this.splashUIInfo = (SplashUIInfo) _os.read(cache_splashUIInfo, 5, false);
        this.splashActionType = _os.read(this.splashActionType, 6, false);
        this.actionInfo = (AdActionItem) _os.read(cache_actionInfo, 7, false);
        this.shareItem = (AdShareItem) _os.read(cache_shareItem, 8, false);
        this.pvLimit = _os.read(this.pvLimit, 9, false);
        this.pvFcs = _os.read(this.pvFcs, 10, false);
        this.splashNavTitle = _os.readString(11, false);
        this.splashTitle = _os.readString(12, false);
        this.splashAbstract = _os.readString(13, false);
        this.adSkipText = _os.readString(14, false);
        this.adIconText = _os.readString(15, false);
        this.dspName = _os.readString(16, false);
        this.hideSkipButton = _os.read(this.hideSkipButton, 17, false);
        this.soid = _os.readString(18, false);
        // The raw Map and ArrayList casts are unchecked. Element types come from the sample
        // entries placed in the cache_ templates by the static block.
        this.adExperiment = (Map) _os.read(cache_adExperiment, 19, false);
        this.splashActionBanner = (SplashAdActionBanner) _os.read(cache_splashActionBanner, 20, false);
        this.splashStyle = _os.read(this.splashStyle, 21, false);
        this.splashLinkInfo = (SplashAdLinkInfo) _os.read(cache_splashLinkInfo, 22, false);
        this.skipButtonStartShowTime = _os.read(this.skipButtonStartShowTime, 23, false);
        this.linkAdOrderInfoList = (ArrayList) _os.read(cache_linkAdOrderInfoList, 24, false);
        this.enableCellularNetworkLoadVideo = _os.read(this.enableCellularNetworkLoadVideo, 25, false);
        this.profileExtraInfo = (AdProfileExtraInfo) _os.read(cache_profileExtraInfo, 26, false);
        this.splashFollowUInfo = (SplashAdFollowUInfo) _os.read(cache_splashFollowUInfo, 27, false);
        this.gestureItem = (AdGestureItem) _os.read(cache_gestureItem, 28, false);
        this.realtimePullInfo = (SplashAdRealtimePullInfo) _os.read(cache_realtimePullInfo, 29, false);
        this.vrReportMap = (Map) _os.read(cache_vrReportMap, 30, false);
        this.lightInteractionItem = (SplashAdLightInteractionItem) _os.read(cache_lightInteractionItem, 31, false);
        this.adTemplateID = _os.read(this.adTemplateID, 32, false);
        this.skAdNetworkInfo = (SKAdNetworkInfo) _os.read(cache_skAdNetworkInfo, 33, false);
        this.convertSuccessType = _os.read(this.convertSuccessType, 34, false);
        this.hotAreaActionList = (ArrayList) _os.read(cache_hotAreaActionList, 35, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.splashUID != null) {
            _os.write(this.splashUID, 0);
        }
        _os.write(this.splashAdPriceMode, 1);
        if (this.adBaseInfo != null) {
            _os.write(this.adBaseInfo, 2);
        }
        _os.write(this.splashDisableIfOffline, 3);
        _os.write(this.splashUIType, 4);
        if (this.splashUIInfo != null) {
            _os.write(this.splashUIInfo, 5);
        }
        _os.write(this.splashActionType, 6);
        if (this.actionInfo != null) {
            _os.write(this.actionInfo, 7);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 8);
        }
        _os.write(this.pvLimit, 9);
        _os.write(this.pvFcs, 10);
        // A null string is omitted rather than written as an empty string, so on the wire it
        // appears as a missing tag 11.
        if (this.splashNavTitle != null) {
            _os.write(this.splashNavTitle, 11);
        }
        if (this.splashTitle != null) {
            _os.write(this.splashTitle, 12);
        }
        if (this.splashAbstract != null) {
            _os.write(this.splashAbstract, 13);
        }
        if (this.adSkipText != null) {
            _os.write(this.adSkipText, 14);
        }
        if (this.adIconText != null) {
            _os.write(this.adIconText, 15);
        }
        if (this.dspName != null) {
            _os.write(this.dspName, 16);
        }
        _os.write(this.hideSkipButton, 17);
        if (this.soid != null) {
            _os.write(this.soid, 18);
        }
        if (this.adExperiment != null) {
            _os.write(this.adExperiment, 19);
        }
        if (this.splashActionBanner != null) {
            _os.write(this.splashActionBanner, 20);
        }
        _os.write(this.splashStyle, 21);
        if (this.splashLinkInfo != null) {
            _os.write(this.splashLinkInfo, 22);
        }
        // Written unconditionally like the other primitives, so a reader always finds tag 23 even
        // when the value is 0.0.
        _os.write(this.skipButtonStartShowTime, 23);
        if (this.linkAdOrderInfoList != null) {
            _os.write(this.linkAdOrderInfoList, 24);
        }
        _os.write(this.enableCellularNetworkLoadVideo, 25);
        if (this.profileExtraInfo != null) {
            _os.write(this.profileExtraInfo, 26);
        }
        if (this.splashFollowUInfo != null) {
            _os.write(this.splashFollowUInfo, 27);
        }
        if (this.gestureItem != null) {
            _os.write(this.gestureItem, 28);
        }
        if (this.realtimePullInfo != null) {
            _os.write(this.realtimePullInfo, 29);
        }
        if (this.vrReportMap != null) {
            _os.write(this.vrReportMap, 30);
        }
        if (this.lightInteractionItem != null) {
            _os.write(this.lightInteractionItem, 31);
        }
        _os.write(this.adTemplateID, 32);
        if (this.skAdNetworkInfo != null) {
            _os.write(this.skAdNetworkInfo, 33);
        }
        _os.write(this.convertSuccessType, 34);
        if (this.hotAreaActionList != null) {
            _os.write(this.hotAreaActionList, 35);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.splashUID, flags);
        dest.writeInt(this.splashAdPriceMode);
        dest.writeSerializable(this.adBaseInfo);
        dest.writeInt(this.splashDisableIfOffline);
        dest.writeInt(this.splashUIType);
        dest.writeParcelable(this.splashUIInfo, flags);
        dest.writeInt(this.splashActionType);
        dest.writeParcelable(this.actionInfo, flags);
        dest.writeParcelable(this.shareItem, flags);
        dest.writeInt(this.pvLimit);
        dest.writeInt(this.pvFcs);
        dest.writeString(this.splashNavTitle);
        dest.writeString(this.splashTitle);
        dest.writeString(this.splashAbstract);
        dest.writeString(this.adSkipText);
        dest.writeString(this.adIconText);
        dest.writeString(this.dspName);
        dest.writeInt(this.hideSkipButton);
        dest.writeString(this.soid);
        // Writes the entry count and then each key and value, or -1 for a null map. Entries follow
        // the map's entrySet order, and the reader rebuilds a HashMap, so entry order is not
        // preserved.
        if (this.adExperiment != null) {
            dest.writeInt(this.adExperiment.size());
            for (Map.Entry<String, String> entry : this.adExperiment.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(-1);
        }
        dest.writeParcelable(this.splashActionBanner, flags);
        dest.writeInt(this.splashStyle);
        dest.writeParcelable(this.splashLinkInfo, flags);
        dest.writeFloat(this.skipButtonStartShowTime);
        // writeTypedList writes elements without their class names, which is why the reader must
        // supply the element CREATOR. A null list is written as -1.
        dest.writeTypedList(this.linkAdOrderInfoList);
        // Stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.enableCellularNetworkLoadVideo ? 1 : 0));
        dest.writeParcelable(this.profileExtraInfo, flags);
        dest.writeParcelable(this.splashFollowUInfo, flags);
        dest.writeParcelable(this.gestureItem, flags);
        dest.writeParcelable(this.realtimePullInfo, flags);
        // Uses the same count-then-entries layout as adExperiment. Keys go through writeValue so
        // readValue can restore the Integer, and values go through writeParcelable.
        if (this.vrReportMap != null) {
            dest.writeInt(this.vrReportMap.size());
            for (Map.Entry<Integer, AdVRReportItem> entry2 : this.vrReportMap.entrySet()) {
                dest.writeValue(entry2.getKey());
                dest.writeParcelable(entry2.getValue(), flags);
            }
        } else {
            dest.writeInt(-1);
        }
        dest.writeParcelable(this.lightInteractionItem, flags);
        dest.writeLong(this.adTemplateID);
        dest.writeParcelable(this.skAdNetworkInfo, flags);
        dest.writeInt(this.convertSuccessType);
        // This is the last value written, and it must stay paired with the final
        // createTypedArrayList call in the Parcel constructor.
        dest.writeTypedList(this.hotAreaActionList);
    }

    /**
     * Parcelable requires this creator. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<SplashAdOrderInfo> CREATOR = new Parcelable.Creator<SplashAdOrderInfo>() {
        @Override
        public SplashAdOrderInfo createFromParcel(Parcel source) {
            return new SplashAdOrderInfo(source);
        }

        @Override
        public SplashAdOrderInfo[] newArray(int size) {
            return new SplashAdOrderInfo[size];
        }
    };

    /**
     * These two templates are initialized in textual order together with the static block. All of
     * them are set during class initialization, before readFrom can use them.
     */
    public static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    public static SplashUIInfo cache_splashUIInfo = new SplashUIInfo();
    static {
        cache_actionInfo = new AdActionItem();
        cache_shareItem = new AdShareItem();
        cache_adExperiment = new HashMap<>();
        cache_adExperiment.put("", "");
        cache_splashActionBanner = new SplashAdActionBanner();
        cache_splashLinkInfo = new SplashAdLinkInfo();
        cache_linkAdOrderInfoList = new ArrayList<>();
        cache_linkAdOrderInfoList.add(new SplashAdLinkAdOrderInfo());
        cache_profileExtraInfo = new AdProfileExtraInfo();
        cache_splashFollowUInfo = new SplashAdFollowUInfo();
        cache_gestureItem = new AdGestureItem();
        cache_realtimePullInfo = new SplashAdRealtimePullInfo();
        cache_vrReportMap = new HashMap<>();
        // The Integer key and the empty AdVRReportItem give the reader the key and value types for
        // tag 30.
        cache_vrReportMap.put(0, new AdVRReportItem());
        cache_lightInteractionItem = new SplashAdLightInteractionItem();
        cache_skAdNetworkInfo = new SKAdNetworkInfo();
        cache_convertSuccessType = 0;
        // This list's single AdHotAreaAction tells the reader the element type of tag 35. The
        // template for tag 24 at 486 follows the same pattern.
        cache_hotAreaActionList = new ArrayList<>();
        cache_hotAreaActionList.add(new AdHotAreaAction());
    }
}
