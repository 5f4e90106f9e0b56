/*
 * Parcelable result of an account bind check: a VIP flag plus three texts, which the
 * package-private constructor copies from a CheckBindAccountResponse. writeToParcel and the Parcel
 * constructor must use the same field order: isVip as a byte, then text, tabTips and playerTips.
 * If they differ, each string is read into the wrong field.
 */
package com.tencent.qqlive.pay.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.pay.metadata.CheckBindAccountResponse;

/**
 * 账号绑定检查结果
 */
public class CheckBindAccountInfo implements Parcelable {
	public boolean isVip = false;
	public String text = "";
	public String tabTips="";
	public String playerTips="";
	public CheckBindAccountInfo() {
	}

	public String toString() {
		String str = String.format("CheckBindAccountInfo [isVip=%b text=\"%s\" tabTips=\"%s\" playerTips=\"%s\"]", isVip, text,
				tabTips,playerTips);
		return str;
	}
	//////////////////////////////////////////////////////////////////////////
	// Parcelable interface
	protected CheckBindAccountInfo(Parcel in) {
		// True is written as byte 1, but on reading any nonzero byte counts as true.
		isVip = in.readByte() != 0;
		text = in.readString();

		tabTips = in.readString();
		playerTips = in.readString();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (isVip ? 0x01 : 0x00));
		dest.writeString( text);

		dest.writeString( tabTips );
		dest.writeString( playerTips );

	}

	public int describeContents() {
		return 0;
	}

	public static final Creator<CheckBindAccountInfo> CREATOR = new Creator<CheckBindAccountInfo>() {
		@Override
		public CheckBindAccountInfo createFromParcel(Parcel in) {
			return new CheckBindAccountInfo(in);
		}

		@Override
		public CheckBindAccountInfo[] newArray(int size) {
			return new CheckBindAccountInfo[size];
		}
	};
	//////////////////////////////////////////////////////////////////////////
	// internal methods

	CheckBindAccountInfo(CheckBindAccountResponse response) {
		// Copies the field values from the response as they are, so a null string there replaces
		// the empty default.
		isVip = response.isVip;
		text = response.text;
		tabTips = response.tabTips;
		playerTips = response.playerTips;
	}
}
