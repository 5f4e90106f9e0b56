/*
 * Parcelable carrier for a download request: vid, format, charge and DRM flags, global id, record
 * type and an extension Bundle. Android can copy it through a Parcel, for example across a process
 * boundary. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, and CREATOR lets the Parcel machinery rebuild single instances and arrays.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class VBDownloadParamInternal implements Parcelable {
    public static final int RECORD_TYPE_NORMAL = 1;

    public static final int RECORD_TYPE_PREPARATION = 2;

    public static final Creator<VBDownloadParamInternal> CREATOR = new Creator<VBDownloadParamInternal>() {
        @Override
        public VBDownloadParamInternal createFromParcel(Parcel in) {
            return new VBDownloadParamInternal(in);
        }

        @Override
        public VBDownloadParamInternal[] newArray(int size) {
            return new VBDownloadParamInternal[size];
        }
    };

    public VBDownloadParamInternal(String vid, String format, boolean isCharge, boolean isDrm, String globalId, int recordType, Bundle requestExtParamMap) {
        this.vid = vid;
        this.format = format;
        this.isCharge = isCharge;
        this.isDrm = isDrm;
        this.globalId = globalId;
        this.recordType = recordType;
        this.requestExtParamMap = requestExtParamMap;
    }

    /**
     * Returns 0, meaning the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFormat() {
        return format;
    }

    public String getGlobalId() {
        return globalId;
    }

    public int getRecordType() {
        return recordType;
    }

    public Bundle getRequestExtParamMap() {
        return requestExtParamMap;
    }

    public String getVid() {
        return vid;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public boolean isDrm() {
        return isDrm;
    }

    public void setCharge(boolean charge) {
        isCharge = charge;
    }

    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRequestExtParamMap(Bundle requestExtParamMap) {
        this.requestExtParamMap = requestExtParamMap;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public VBDownloadParamInternal(Parcel in) {
        vid = in.readString();
        format = in.readString();
        // Each boolean travels as one byte, and any nonzero value reads as true, matching the 1 or
        // 0 that writeToParcel writes.
        isCharge = in.readByte() != 0;
        isDrm = in.readByte() != 0;
        globalId = in.readString();
        recordType = in.readInt();
        // Uses this class's loader so that Parcelable values inside the Bundle can be resolved.
        // The result is null when a null Bundle was written.
        final ClassLoader classLoader = this.getClass().getClassLoader();
        requestExtParamMap = in.readBundle(classLoader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vid);
        dest.writeString(format);
        dest.writeByte((byte) (isCharge ? 1 : 0));
        dest.writeByte((byte) (isDrm ? 1 : 0));
        dest.writeString(globalId);
        dest.writeInt(recordType);
        dest.writeBundle(requestExtParamMap);
    }

    /**
     * These initial values never survive construction, because both constructors assign all seven
     * fields.
     */
    private boolean isDrm = false;

    private String globalId = "";

    private int recordType = RECORD_TYPE_NORMAL;

    private boolean isCharge;

    private String vid;

    private String format;

    private Bundle requestExtParamMap;
}
