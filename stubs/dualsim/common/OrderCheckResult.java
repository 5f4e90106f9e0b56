// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A carrier-card check result. jalmerex is 1 for a carrier card, -1 for none and 0 when the check
 * failed; a new result answers "not checked" (0).
 */
public class OrderCheckResult implements Parcelable {
    public int jalmerex;
    public int product;
    public String stateTag;
    public String phoneNum;
    public int operator;
    public String activationUrl;
    public int errorCode;
    public int subErrorCode;
    public String extra;

    public OrderCheckResult() {
    }

    protected OrderCheckResult(Parcel in) {
        jalmerex = in.readInt();
        product = in.readInt();
        stateTag = in.readString();
        phoneNum = in.readString();
        operator = in.readInt();
        activationUrl = in.readString();
        errorCode = in.readInt();
        subErrorCode = in.readInt();
        extra = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jalmerex);
        dest.writeInt(product);
        dest.writeString(stateTag);
        dest.writeString(phoneNum);
        dest.writeInt(operator);
        dest.writeString(activationUrl);
        dest.writeInt(errorCode);
        dest.writeInt(subErrorCode);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderCheckResult> CREATOR = new Creator<OrderCheckResult>() {
        @Override
        public OrderCheckResult createFromParcel(Parcel in) {
            return new OrderCheckResult(in);
        }

        @Override
        public OrderCheckResult[] newArray(int size) {
            return new OrderCheckResult[size];
        }
    };
}
