/*
 * Holds the outcome of one invite-code bind: the reward amount, the user's own inviter command, an
 * error message, an entry source and two string maps. The result screen treats a non-empty
 * errorMessage as failure and everything else as success. Besides plain getters and setters, it
 * implements Parcelable, but its Parcel form holds only the four string fields.
 */
package com.tencent.submarine.promotionevents.fission.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class FissionBindResult implements Parcelable {
    /**
     * Kept as a decimal string, such as "500" for a long reward of 500, and reported as-is under
     * coins_amount.
     */
    private String rewardGoldAmount;
    private String myInviterCommand;
    private String errorMessage;
    /**
     * The value "input" makes the result screen's jumpToReInput do nothing.
     */
    private String enterFrom;
    private Map<String, String> customInfo;
    private Map<String, String> inviteInfo;

    public FissionBindResult() {
    }

    public Map<String, String> getCustomInfo() {
        return customInfo;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, String> getInviteInfo() {
        return inviteInfo;
    }

    public String getMyInviterCommand() {
        return myInviterCommand;
    }

    public String getRewardGoldAmount() {
        return rewardGoldAmount;
    }

    public void setCustomInfo(Map<String, String> customInfo) {
        this.customInfo = customInfo;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setInviteInfo(Map<String, String> inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public void setMyInviterCommand(String myInviterCommand) {
        this.myInviterCommand = myInviterCommand;
    }

    public void setRewardGoldAmount(String rewardGoldAmount) {
        this.rewardGoldAmount = rewardGoldAmount;
    }

    @Override
    public String toString() {
        return "FissionBindResult{" +
                "rewardGoldAmount='" + rewardGoldAmount + '\'' +
                ", myInviterCommand='" + myInviterCommand + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", enterFrom='" + enterFrom + '\'' +
                ", customInfo=" + customInfo +
                ", inviteInfo=" + inviteInfo +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor. customInfo and
        // inviteInfo are not written, so they are null after a round trip.
        dest.writeString(this.rewardGoldAmount);
        dest.writeString(this.myInviterCommand);
        dest.writeString(this.errorMessage);
        dest.writeString(this.enterFrom);
    }

    /**
     * Reads the four strings in the same order writeToParcel wrote them. The maps stay null.
     */
    public FissionBindResult(Parcel in) {
        this.rewardGoldAmount = in.readString();
        this.myInviterCommand = in.readString();
        this.errorMessage = in.readString();
        this.enterFrom = in.readString();
    }

    public static final Creator<FissionBindResult> CREATOR = new Creator<FissionBindResult>() {
        @Override
        public FissionBindResult createFromParcel(Parcel source) {
            return new FissionBindResult(source);
        }

        @Override
        public FissionBindResult[] newArray(int size) {
            return new FissionBindResult[size];
        }
    };
}
