/*
 * Describes video playback settings for a focus ad and supports two independent serialized forms.
 * The JCE form uses tags 0 to 12 through readFrom and writeTo. The Android Parcel form uses
 * writeToParcel and the Parcel constructor that CREATOR calls. Parcel fields have no tags and are
 * matched only by position, while JCE fields are matched by tag number, so a new field must be
 * added to both paths separately. The cache_ objects serve as decode templates for the two nested
 * structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdFocusVideoInfo extends JceStruct implements Parcelable {

    private static final long serialVersionUID = 0L;

    @Nullable
    public String vid = "";
    public int volume = 0;
    /**
     * Starts true; if tag 2 is missing, readFrom passes this value back in as the fallback, so a
     * fresh instance decodes as muted.
     */
    public boolean muted = true;
    public int soundRate = 0;
    public int fileSize = 0;
    public int openType = 0;
    public int videoUIType = 0;
    public boolean isAutoPlayer = true;
    public int playDuration = 0;
    @Nullable
    public AdTipItem adTipItem = null;
    @Nullable
    public AdFocusPlayFinishMaskInfo maskInfo = null;
    //开播提示文案
    @Nullable
    public String wifiPreLoadedTips = "";
    public int wifiPreLoadedTipsShowDuration = 0;

    public AdFocusVideoInfo() {
    }

    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<AdFocusVideoInfo> CREATOR = new Creator<AdFocusVideoInfo>() {
        @Override
        public AdFocusVideoInfo createFromParcel(Parcel source) {
            return new AdFocusVideoInfo(source);
        }

        @Override
        public AdFocusVideoInfo[] newArray(int size) {
            return new AdFocusVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen values in a fixed order, which the Parcel constructor reads back one by one.
     * Inserting, removing or reordering a line on one side only would shift every later read onto
     * the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vid);
        dest.writeInt(this.volume);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true, so muted true round-trips as byte 1 and back to true.
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.soundRate);
        dest.writeInt(this.fileSize);
        dest.writeInt(this.openType);
        dest.writeInt(this.videoUIType);
        dest.writeByte(this.isAutoPlayer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playDuration);
        // writeParcelable records a null as well as a value, so a null adTipItem or maskInfo comes
        // back as null from readParcelable.
        dest.writeParcelable(this.adTipItem, flags);
        dest.writeParcelable(this.maskInfo, flags);
        dest.writeString(this.wifiPreLoadedTips);
        dest.writeInt(this.wifiPreLoadedTipsShowDuration);
    }

    /**
     * Reads in the exact order of writeToParcel: vid, five ints with a byte after the first, a
     * byte, an int, two parcelables, a string and an int.
     */
    public AdFocusVideoInfo(Parcel in) {
        this.vid = in.readString();
        this.volume = in.readInt();
        this.muted = in.readByte() != 0;
        this.soundRate = in.readInt();
        this.fileSize = in.readInt();
        this.openType = in.readInt();
        this.videoUIType = in.readInt();
        this.isAutoPlayer = in.readByte() != 0;
        this.playDuration = in.readInt();
        // Each nested type's class loader is passed so the platform can find the concrete class
        // named in the parcel.
        this.adTipItem =  in.readParcelable(AdTipItem.class.getClassLoader());
        this.maskInfo = in.readParcelable(AdFocusPlayFinishMaskInfo.class.getClassLoader());
        this.wifiPreLoadedTips = in.readString();
        this.wifiPreLoadedTipsShowDuration = in.readInt();
    }

    public AdFocusVideoInfo(
            String vid,
            int volume,
            boolean muted,
            int soundRate,
            int fileSize,
            int openType,
            int videoUIType,
            boolean isAutoPlayer,
            int playDuration,
            AdTipItem adTipItem,
            AdFocusPlayFinishMaskInfo maskInfo,
            String wifiPreLoadedTips,
            int wifiPreLoadedTipsShowDuration) {
        this.vid = vid;
        this.volume = volume;
        this.muted = muted;
        this.soundRate = soundRate;
        this.fileSize = fileSize;
        this.openType = openType;
        this.videoUIType = videoUIType;
        this.isAutoPlayer = isAutoPlayer;
        this.playDuration = playDuration;
        this.adTipItem = adTipItem;
        this.maskInfo = maskInfo;
        this.wifiPreLoadedTips = wifiPreLoadedTips;
        this.wifiPreLoadedTipsShowDuration = wifiPreLoadedTipsShowDuration;
    }

    /**
     * Each tag is optional; ints and booleans fall back to their current values when absent, and
     * the nested structs are built from the static cache_ templates.
     */
    @Override
    public void readFrom(JceInputStream _os) {
        vid = _os.readString(0, false);
        volume = _os.read(volume, 1, false);
        muted = _os.read(muted, 2, false);
        soundRate = _os.read(soundRate, 3, false);
        fileSize = _os.read(fileSize, 4, false);
        openType = _os.read(openType, 5, false);
        videoUIType = _os.read(videoUIType, 6, false);
        isAutoPlayer = _os.read(isAutoPlayer, 7, false);
        playDuration = _os.read(playDuration,8,false);
        adTipItem = (AdTipItem) _os.read(cache_adTipItem,9,false);
        maskInfo = (AdFocusPlayFinishMaskInfo) _os.read(cache_maskInfo,10,false);
        wifiPreLoadedTips = _os.readString(11,false);
        wifiPreLoadedTipsShowDuration = _os.read(wifiPreLoadedTipsShowDuration,12,false);
    }

    /**
     * Only vid, adTipItem, maskInfo and wifiPreLoadedTips can be absent from the output, when
     * null; the nine int and boolean fields are always written.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (vid != null) {
            _os.write(vid, 0);
        }
        _os.write(volume, 1);
        _os.write(muted, 2);
        _os.write(soundRate, 3);
        _os.write(fileSize, 4);
        _os.write(openType, 5);
        _os.write(videoUIType, 6);
        _os.write(isAutoPlayer, 7);
        _os.write(playDuration,8);
        if (adTipItem != null) {
            _os.write(adTipItem, 9);
        }
        if (maskInfo != null) {
            _os.write(maskInfo,10);
        }
        if (wifiPreLoadedTips != null) {
            _os.write(wifiPreLoadedTips,11);
        }
        _os.write(wifiPreLoadedTipsShowDuration,12);
    }

    /**
     * Shared templates that tell readFrom which classes to build for tags 9 and 10; they are
     * created once and reused by every instance.
     */
    public static AdTipItem cache_adTipItem = new AdTipItem();
    public static AdFocusPlayFinishMaskInfo cache_maskInfo = new AdFocusPlayFinishMaskInfo();
}
