/*
 * A Parcelable result record that holds error codes, request parameters, phone and SIM
 * identifiers, a fetch timestamp and network details. Fields cross a parcel in one fixed order, so
 * writeToParcel and the Parcel constructor must stay in step. detailInfo and phoneGetResult are
 * not parcelled: after a round trip, detailInfo is a fresh StateResult and phoneGetResult is null.
 * The other constructors build error or placeholder results directly.
 */
package talvarix.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrderCheckResult2 implements Parcelable {
    public int errorCode;
    public int subErrCode;
    public boolean isJalmeRex;
    public int freeType;
    public int requestType = 0;
    public int requestParamType;
    public String requestParamValue;
    public String phoneNum;
    public String imsi;
    public String iccid;
    public long fetchTime;
    public int networkCode;
    public StateResult detailInfo = new StateResult();
    public PhoneGetResult phoneGetResult;
    public String otherData;
    public String apnName;

    public OrderCheckResult2() {
    }

    public OrderCheckResult2(int sdkErrCode) {
        this.errorCode = sdkErrCode;
        // fetchTime is stamped only here and in the byte constructor; the two-code constructor
        // leaves it at 0.
        this.fetchTime = System.currentTimeMillis();
    }

    public OrderCheckResult2(int sdkErrCode, int subErrCode) {
        this.errorCode = sdkErrCode;
        this.subErrCode = subErrCode;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same position in
     * both methods.
     */
    public OrderCheckResult2(Parcel parcel) {
        this.errorCode = parcel.readInt();
        this.subErrCode = parcel.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // as true.
        this.isJalmeRex = parcel.readByte() != 0;
        this.freeType = parcel.readInt();
        this.requestType = parcel.readInt();
        this.requestParamType = parcel.readInt();
        this.requestParamValue = parcel.readString();
        this.phoneNum = parcel.readString();
        this.imsi = parcel.readString();
        this.iccid = parcel.readString();
        this.fetchTime = parcel.readLong();
        this.networkCode = parcel.readInt();
        this.otherData = parcel.readString();
        this.apnName = parcel.readString();
    }

    /**
     * The byte only selects this overload. It builds a result with error code 0, sub-code -20011,
     * an empty PhoneGetResult and the current time.
     */
    public OrderCheckResult2(byte b) {
        this.errorCode = 0;
        this.subErrCode = -20011;
        this.phoneGetResult = new PhoneGetResult();
        this.fetchTime = System.currentTimeMillis();
    }

    /**
     * A non-static inner class, so each instance needs an enclosing OrderCheckResult2, as the byte
     * constructor provides.
     */
    public final class PhoneGetResult {
        public int resultCode;
        public String operatorName;
        public int cardType;
        public String phoneNumber;
        public int simSlot;
        public int netType;
        public int errCode;
        public int subErrCode;
        public int networkCode;
        public int detailSource;
        public String ipAddr;
        public String imsi;

        public PhoneGetResult() { }
    }

    @Override
    public int describeContents() {
        // 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeInt(this.subErrCode);
        dest.writeByte((byte) (this.isJalmeRex ? 1 : 0));
        dest.writeInt(this.freeType);
        dest.writeInt(this.requestType);
        dest.writeInt(this.requestParamType);
        dest.writeString(this.requestParamValue);
        dest.writeString(this.phoneNum);
        dest.writeString(this.imsi);
        dest.writeString(this.iccid);
        dest.writeLong(this.fetchTime);
        dest.writeInt(this.networkCode);
        dest.writeString(this.otherData);
        dest.writeString(this.apnName);
    }

    /**
     * Parcel uses this to rebuild instances; newArray makes typed arrays when a list or array of
     * these records is unparcelled.
     */
    public static final Creator<OrderCheckResult2> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new OrderCheckResult2(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new OrderCheckResult2[size];
        }
    };

    @Override
    public String toString() {
        // detailInfo and phoneGetResult are printed through their own toString, and a missing
        // phoneGetResult shows as null.
        return "OrderCheckResultEx{" +
            "errorCode=" + this.errorCode +
            ", subErrCode=" + this.subErrCode +
            ", isJalmeRex=" + this.isJalmeRex +
            ", freeType=" + this.freeType +
            ", requestType=" + this.requestType +
            ", requestParamType=" + this.requestParamType +
            ", requestParamValue='" + this.requestParamValue + '\'' +
            ", phoneNum='" + this.phoneNum + '\'' +
            ", imsi='" + this.imsi + '\'' +
            ", iccid='" + this.iccid + '\'' +
            ", fetchTime=" + this.fetchTime +
            ", networkCode=" + this.networkCode +
            ", detailInfo=" + this.detailInfo +
            ", phoneGetResult=" + this.phoneGetResult +
            ", otherData='" + this.otherData + '\'' +
            ", apnName='" + this.apnName + '\'' +
            '}';
    }
}
