/*
 * Pairs a login account record with the local time it was created and carries both across Android
 * parcels. The timestamp is fixed at construction, stays the same when the account info is
 * replaced, and drives isExpired. Account identity for isSameAccount and hashCode comes from the
 * wrapped info's login type and video user id.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class VBLocalAccountInfo implements Parcelable {
    @NonNull
    private VBLoginAccountInfo mVBLoginAccountInfo;
    /**
     * Milliseconds since the epoch, set once from the clock or read back from a parcel.
     */
    private final long mLastLoginTime;

    public VBLocalAccountInfo(@NonNull VBLoginAccountInfo loginAccountInfo) {
        mVBLoginAccountInfo = loginAccountInfo;
        mLastLoginTime = System.currentTimeMillis();
    }

    public VBLocalAccountInfo(Parcel in) {
        // Reads in the same order writeToParcel writes: the account info first, then the time.
        mVBLoginAccountInfo = in.readParcelable(VBLoginAccountInfo.class.getClassLoader());
        mLastLoginTime = in.readLong();
    }

    @NonNull
    public VBLoginAccountInfo getLoginAccountInfo() {
        return mVBLoginAccountInfo;
    }

    public long getLastLoginTime() {
        return mLastLoginTime;
    }

    /**
     * Replaces the account info but keeps the original time, so expiry still counts from when this
     * object was first created.
     */
    public void setVBLoginAccountInfo(@NonNull VBLoginAccountInfo info) {
        mVBLoginAccountInfo = info;
    }

    /**
     * Expired once the elapsed time reaches the limit. With expiredDay 7 the limit is 604,800,000
     * ms, and exactly that much elapsed time already counts as expired. With expiredDay 0, any
     * non-negative age counts as expired.
     */
    public boolean isExpired(int expiredDay) {
        //判断超出存在的有效期
        return System.currentTimeMillis() - mLastLoginTime >= TimeUnit.DAYS.toMillis(expiredDay);
    }

    public boolean isOverdue() {
        return mVBLoginAccountInfo.isOverdue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VBLocalAccountInfo that = (VBLocalAccountInfo) o;
        // Equality requires both the same time and equal account info.
        return mLastLoginTime == that.mLastLoginTime &&
                mVBLoginAccountInfo.equals(that.mVBLoginAccountInfo);
    }

    @Override
    public int hashCode() {
        // Hashes only the login type and vuid and leaves out the time.
        return Objects.hash(mVBLoginAccountInfo.getLoginType(), mVBLoginAccountInfo.getVideoUserId());
    }

    public int getLoginType() {
        return mVBLoginAccountInfo.getLoginType();
    }

    public long getVuid() {
        return mVBLoginAccountInfo.getVideoUserId();
    }

    /**
     * 是否同一帐号
     *
     * @param info 指定对象
     * @return 是否同样帐号
     */
    public boolean isSameAccount(VBLoginAccountInfo info) {
        // A null argument never matches. The time is not compared, only the login type and vuid.
        if (info == null) {
            return false;
        }
        return this.getLoginType() == info.getLoginType() &&
                this.getVuid() == info.getVideoUserId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeParcelable(this.mVBLoginAccountInfo, flags);
        dest.writeLong(this.mLastLoginTime);
    }

    @Override
    public String toString() {
        return "VBLocalAccountInfo{" +
                "mVBLoginAccountInfo=" + mVBLoginAccountInfo +
                ", mLastLoginTime=" + mLastLoginTime +
                '}';
    }

    public static final Parcelable.Creator<VBLocalAccountInfo> CREATOR = new Parcelable.Creator<VBLocalAccountInfo>() {
        @Override
        public VBLocalAccountInfo createFromParcel(Parcel source) {
            return new VBLocalAccountInfo(source);
        }

        @Override
        public VBLocalAccountInfo[] newArray(int size) {
            return new VBLocalAccountInfo[size];
        }
    };
}
