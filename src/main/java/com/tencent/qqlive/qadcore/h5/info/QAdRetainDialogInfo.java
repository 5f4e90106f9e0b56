/*
 * Carries the settings for a dialog: an enable flag plus title, confirm-button and cancel-button
 * texts. Instances are made through the nested Builder, or rebuilt from a Parcel, and are
 * read-only through getters afterwards. The class implements Parcelable so it can travel inside
 * Android Bundles and Intents. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order: one int for the flag, then three strings.
 */
package com.tencent.qqlive.qadcore.h5.info;

import android.os.Parcel;
import android.os.Parcelable;

public class QAdRetainDialogInfo implements Parcelable {
    private boolean enable;
    private String title;
    private String confirmBtn;
    private String cancelBtn;

    public boolean isEnable() {
        return enable;
    }

    public String getTitle() {
        return title;
    }

    public String getConfirmBtn() {
        return confirmBtn;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    @Override
    public String toString() {
        return "QAdRetainDialogInfo{" +
                "enable=" + enable +
                ", title='" + title + '\'' +
                ", confirmBtn='" + confirmBtn + '\'' +
                ", cancelBtn='" + cancelBtn + '\'' +
                '}';
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as an int, 1 or 0. The write order here must match the reads in
        // the Parcel constructor; a new field has to be added at the same position in both.
        dest.writeInt(this.enable ? 1 : 0);
        dest.writeString(this.title);
        dest.writeString(this.confirmBtn);
        dest.writeString(this.cancelBtn);
    }

    /**
     * Leaves enable false and all strings null. Builder.build() starts from this constructor.
     */
    public QAdRetainDialogInfo() {

    }

    public QAdRetainDialogInfo(Parcel in) {
        // Any int other than 1 reads back as false. For example, the 0 written for a disabled
        // dialog gives enable == false.
        this.enable = in.readInt() == 1;
        this.title = in.readString();
        this.confirmBtn = in.readString();
        this.cancelBtn = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<QAdRetainDialogInfo> CREATOR = new Parcelable.Creator<QAdRetainDialogInfo>() {
        @Override
        public QAdRetainDialogInfo createFromParcel(Parcel source) {
            return new QAdRetainDialogInfo(source);
        }

        @Override
        public QAdRetainDialogInfo[] newArray(int size) {
            return new QAdRetainDialogInfo[size];
        }
    };

    public static class Builder {
        private boolean enable;
        private String title;
        private String confirmBtn;
        private String cancelBtn;

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmBtn(String confirmBtn) {
            this.confirmBtn = confirmBtn;
            return this;
        }

        public Builder setCancelBtn(String cancelBtn) {
            this.cancelBtn = cancelBtn;
            return this;
        }

        /**
         * Builder.build() copies the builder's values into a new object. This works because the
         * nested class can assign the private fields; later builder changes don't reach objects
         * already built.
         */
        public QAdRetainDialogInfo build() {
            QAdRetainDialogInfo retainDialogInfo = new QAdRetainDialogInfo();
            retainDialogInfo.enable = this.enable;
            retainDialogInfo.title = this.title;
            retainDialogInfo.confirmBtn = this.confirmBtn;
            retainDialogInfo.cancelBtn = this.cancelBtn;
            return retainDialogInfo;
        }
    }
}
