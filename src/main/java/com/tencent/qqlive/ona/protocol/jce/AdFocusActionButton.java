/*
 * Pairs a showType int with an optional AdCustomActionButtonInfo and moves both either through JCE
 * tags 0 and 1 or through an Android Parcel. The nested button info is decoded with a shared
 * static prototype and parcelled as a nested Parcelable.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdFocusActionButton extends JceStruct implements Parcelable {

    private static final long serialVersionUID = 0L;
	
	public static final Creator<AdFocusActionButton> CREATOR = new Creator<AdFocusActionButton>() {
		@Override
		public AdFocusActionButton createFromParcel(Parcel source) {
			return new AdFocusActionButton(source);
	    }
		
		@Override
        public AdFocusActionButton[] newArray( int size) {
            return new AdFocusActionButton[size];
        }
	};
	
    /**
     * Static, so every readFrom call shares it; it is passed to the stream to name the struct type
     * expected at tag 1.
     */
    public static AdCustomActionButtonInfo cache_buttonInfo = new AdCustomActionButtonInfo();
    public int showType = 0;
    @Nullable
    public AdCustomActionButtonInfo buttonInfo = null;

    public AdFocusActionButton() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.showType = jceInputStream.read(this.showType, 0, false);
        this.buttonInfo = (AdCustomActionButtonInfo) jceInputStream.read(cache_buttonInfo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.showType, 0);
        if (this.buttonInfo != null) {
            jceOutputStream.write(this.buttonInfo, 1);
        }
    }
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel( Parcel dest, int flags) {
		dest.writeInt(showType);
		// writeParcelable accepts a null buttonInfo, and the Parcel constructor reads the value
		// back with AdCustomActionButtonInfo's class loader, in the same position after showType.
		dest.writeParcelable(buttonInfo, flags);
	}

	public AdFocusActionButton(int showType, AdCustomActionButtonInfo buttonInfo) {
        this.showType = showType;
        this.buttonInfo = buttonInfo;
    }

	public AdFocusActionButton(Parcel in) {
		showType = in.readInt();
		buttonInfo = in.readParcelable(AdCustomActionButtonInfo.class.getClassLoader());
	}
}
