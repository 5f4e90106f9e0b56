/*
 * Holds the begin and end colour strings of a focus background gradient and serialises them either
 * as optional JCE tags 0 and 1 or into an Android Parcel. Both paths write beginColor before
 * endColor, and the matching readers must take them back in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdFocusBackgroundGradient extends JceStruct implements Parcelable {

    private static final long serialVersionUID = 0L;
    
	public static final Creator<AdFocusBackgroundGradient> CREATOR = new Creator<AdFocusBackgroundGradient>() {
		@Override
		public AdFocusBackgroundGradient createFromParcel( Parcel source) {
			return new AdFocusBackgroundGradient(source);
	    }
		
		@Override
        public AdFocusBackgroundGradient[] newArray( int size) {
            return new AdFocusBackgroundGradient[size];
        }
	};
	
    @Nullable
    public String beginColor = "";
    @Nullable
    public String endColor = "";

    public AdFocusBackgroundGradient() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // No fallback value is passed, so the "" initialisers are not offered when a tag is
        // missing.
        this.beginColor = jceInputStream.readString(0, false);
        this.endColor = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.beginColor != null) {
            jceOutputStream.write(this.beginColor, 0);
        }
        if (this.endColor != null) {
            jceOutputStream.write(this.endColor, 1);
        }
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags) {
		// writeString also takes null, so a gradient with unset colours can still be parcelled;
		// the Parcel constructor reads the two strings back in this order.
		dest.writeString(beginColor);
		dest.writeString(endColor);
	}

	public AdFocusBackgroundGradient(String beginColor, String endColor) {
        this.beginColor = beginColor;
        this.endColor = endColor;
    }

	public AdFocusBackgroundGradient( Parcel in) {
		beginColor = in.readString();
		endColor = in.readString();
	}
}
