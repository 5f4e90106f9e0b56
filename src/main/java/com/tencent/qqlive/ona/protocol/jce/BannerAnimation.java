/*
 * Holds the icon zip URL of a banner animation and carries it in two formats. As a JCE tagged
 * stream it sits at optional tag 0, and as an Android Parcel it goes through CREATOR and the
 * Parcel constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * banner动画
 */
public final class BannerAnimation extends JceStruct implements Parcelable
{
	private static final long serialVersionUID = 0L;

	// icon压缩包下载地址
	@Nullable
	public String iconZipUrl = "";


	public BannerAnimation()
	{
	}

	public void readFrom(JceInputStream _os)
	{
		iconZipUrl = _os.readString(0, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != iconZipUrl)
		{
			_os.write(iconZipUrl, 0);
		}
	}

	public BannerAnimation(String iconZipUrl)
	{
		this.iconZipUrl = iconZipUrl;
	}

	public static final Creator<BannerAnimation> CREATOR = new Creator<BannerAnimation>()
	{

		@Override
		public BannerAnimation createFromParcel(Parcel source)
		{
			BannerAnimation iconZipUrl = new BannerAnimation(source);
			return iconZipUrl;
		}

		@Override
		public BannerAnimation[] newArray(int size)
		{
			return new BannerAnimation[size];
		}
	};

	/**
	 * Writes only iconZipUrl. The Parcel constructor must read fields in this same order, so any
	 * field added here needs a matching read there, in the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(iconZipUrl);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public BannerAnimation(Parcel in)
	{
		iconZipUrl = in.readString();
	}
}
