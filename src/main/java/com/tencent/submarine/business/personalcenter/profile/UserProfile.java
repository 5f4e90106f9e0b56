/*
 * Holds a user's coin amount, ban type, ban remark and inviter code, and carries them across
 * Android Parcel boundaries; fields left unset stay 0 or null.
 */
package com.tencent.submarine.business.personalcenter.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfile implements Parcelable {

    private int coinAmount;

    private int bannedType;

    private String bannedRemark;

    private String inviterCode;

    public UserProfile() {
    }

    public String getBannedRemark() {
        return bannedRemark;
    }

    public int getBannedType() {
        return bannedType;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public String getInviterCode() {
        return inviterCode;
    }

    public void setBannedRemark(final String bannedRemark) {
        this.bannedRemark = bannedRemark;
    }

    public void setBannedType(final int bannedType) {
        this.bannedType = bannedType;
    }

    public void setCoinAmount(final int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setInviterCode(final String inviterCode) {
        this.inviterCode = inviterCode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.coinAmount);
        dest.writeInt(this.bannedType);
        dest.writeString(this.bannedRemark);
        dest.writeString(this.inviterCode);
    }

    public UserProfile(Parcel in) {
        this.coinAmount = in.readInt();
        this.bannedType = in.readInt();
        this.bannedRemark = in.readString();
        this.inviterCode = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(final Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(final int size) {
            return new UserProfile[size];
        }
    };
}
