/*
 * Describes a focus background as an image URL, an optional AdFocusBackgroundGradient and a
 * showType int. readFrom and writeTo map these to JCE tags 0, 1 and 2. writeToParcel and the
 * Parcel constructor carry them in the same order, with the gradient nested as a Parcelable.
 * AdFocusBackgroundShowType names the values 0, 1 and 2, but nothing here checks the int against
 * them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdFocusBackgroundInfo extends JceStruct implements Parcelable {

    private static final long serialVersionUID = 0L;
    
	public static final Creator<AdFocusBackgroundInfo> CREATOR = new Creator<AdFocusBackgroundInfo>() {
		@Override
		public AdFocusBackgroundInfo createFromParcel( Parcel source) {
			return new AdFocusBackgroundInfo(source);
	    }
		
		@Override
        public AdFocusBackgroundInfo[] newArray( int size) {
            return new AdFocusBackgroundInfo[size];
        }
	};
	
    @Nullable
    public String backgroundImageUrl = "";
    /**
     * Static and shared by every readFrom; it is passed to the stream to name the struct type
     * expected at tag 1.
     */
    public static AdFocusBackgroundGradient cache_backgroundGradient = new AdFocusBackgroundGradient();
    @Nullable
    public AdFocusBackgroundGradient backgroundGradient = null;
    public static int cache_showType = 0;
    public int showType = 0;

    public AdFocusBackgroundInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.backgroundImageUrl = jceInputStream.readString(0, false);
        this.backgroundGradient = (AdFocusBackgroundGradient) jceInputStream.read(cache_backgroundGradient, 1, false);
        // The current showType is passed as the fallback, so a message without tag 2 leaves it at
        // 0 on a new object.
        this.showType = jceInputStream.read(this.showType, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.backgroundImageUrl != null) {
            jceOutputStream.write(this.backgroundImageUrl, 0);
        }
        if (this.backgroundGradient != null) {
            jceOutputStream.write(this.backgroundGradient, 1);
        }
        jceOutputStream.write(this.showType, 2);
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags) {
		dest.writeString(backgroundImageUrl);
		dest.writeParcelable(backgroundGradient, flags);
		dest.writeInt(showType);
	}

	public AdFocusBackgroundInfo(String backgroundImageUrl, AdFocusBackgroundGradient backgroundGradient, int showType) {
        this.backgroundImageUrl = backgroundImageUrl;
        this.backgroundGradient = backgroundGradient;
        this.showType = showType;
    }

	public AdFocusBackgroundInfo( Parcel in) {
		backgroundImageUrl = in.readString();
		// The gradient's class loader is supplied so the nested Parcelable written by
		// writeToParcel can be rebuilt; a null gradient comes back as null.
		backgroundGradient = in.readParcelable(AdFocusBackgroundGradient.class.getClassLoader());
		showType = in.readInt();
	}
}
