/*
 * Holds the settings for an ad easter egg page: whether it is enabled, how its action button
 * looks, a volume and mute state, and a vid. The same eight fields travel two ways. readFrom and
 * writeTo map them to JCE tags 0 to 7. writeToParcel and the Parcel constructor pass them between
 * Android components. Each path keeps one fixed field order, so a new field needs the next tag and
 * the same position in both parcel methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdEasterEggInfo extends JceStruct implements Parcelable {

    private static final long serialVersionUID = 0L;
	/**
	 * Rebuilds instances through the Parcel constructor, so the read order there must stay in step
	 * with writeToParcel.
	 */
	public static final Creator<AdEasterEggInfo> CREATOR = new Creator<AdEasterEggInfo>() {
		@Override
		public AdEasterEggInfo createFromParcel(Parcel source) {
			return new AdEasterEggInfo(source);
	    }
		
		@Override
        public AdEasterEggInfo[] newArray(int size) {
            return new AdEasterEggInfo[size];
        }
	};
	
	public boolean enableEasterEggPage = true;
	public boolean showActionButton = true;
	@Nullable
	public String actionButtonText = "";
	@Nullable
	public String actionButtonColor = "";
	@Nullable
	public String actionButtonBackgroundColor = "";
	/**
	 * Sent as tag 5 and parcelled with writeInt; no range is checked anywhere in this class.
	 */
	public int volumn = 0;
    public boolean muted = true;
	@Nullable
	public String vid = "";

    public AdEasterEggInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each primitive read passes the current field value as the fallback for an absent tag,
        // since every field is optional here; a new object therefore keeps true, true, 0 and true
        // for tags 0, 1, 5 and 6.
        this.enableEasterEggPage = jceInputStream.read(this.enableEasterEggPage, 0, false);
        this.showActionButton = jceInputStream.read(this.showActionButton, 1, false);
        // The string reads pass no current value, so the "" initialisers are not offered as a
        // fallback when a tag is missing.
        this.actionButtonText = jceInputStream.readString(2, false);
        this.actionButtonColor = jceInputStream.readString(3, false);
        this.actionButtonBackgroundColor = jceInputStream.readString(4, false);
        this.volumn = jceInputStream.read(this.volumn, 5, false);
		this.muted = jceInputStream.read(this.muted, 6, false);
		this.vid = jceInputStream.readString(7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.enableEasterEggPage, 0);
        jceOutputStream.write(this.showActionButton, 1);
        // Null strings are left out rather than written, so a reader sees that tag as absent.
        if (this.actionButtonText != null) {
            jceOutputStream.write(this.actionButtonText, 2);
        }
        if (this.actionButtonColor != null) {
            jceOutputStream.write(this.actionButtonColor, 3);
        }
        if (this.actionButtonBackgroundColor != null) {
            jceOutputStream.write(this.actionButtonBackgroundColor, 4);
        }
        jceOutputStream.write(this.volumn, 5);
		jceOutputStream.write(this.muted, 6);
		if (this.vid != null) {
			jceOutputStream.write(this.vid, 7);
		}
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans go out as one byte, 1 or 0, and the Parcel constructor turns any non-zero byte
		// back into true.
		dest.writeByte(enableEasterEggPage ? (byte) 1 : (byte) 0);
		dest.writeByte(showActionButton ? (byte) 1 : (byte) 0);
		dest.writeString(actionButtonText);
		dest.writeString(actionButtonColor);
		dest.writeString(actionButtonBackgroundColor);
		dest.writeInt(volumn);
		dest.writeByte(muted ? (byte) 1 : (byte) 0);
		dest.writeString(vid);
	}

    public AdEasterEggInfo(boolean enableEasterEggPage, boolean showActionButton, String actionButtonText, String actionButtonColor, String actionButtonBackgroundColor, int volumn, boolean muted, String vid) {
        this.enableEasterEggPage = enableEasterEggPage;
        this.showActionButton = showActionButton;
        this.actionButtonText = actionButtonText;
        this.actionButtonColor = actionButtonColor;
        this.actionButtonBackgroundColor = actionButtonBackgroundColor;
        this.volumn = volumn;
		this.muted = muted;
		this.vid = vid;
    }

	public AdEasterEggInfo(Parcel in) {
		enableEasterEggPage = in.readByte() != 0;
		showActionButton = in.readByte() != 0;
		actionButtonText = in.readString();
		actionButtonColor = in.readString();
		actionButtonBackgroundColor = in.readString();
		volumn = in.readInt();
		muted = in.readByte() != 0;
		vid = in.readString();
	}
}
