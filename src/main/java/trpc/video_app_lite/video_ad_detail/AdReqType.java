/*
 * Protobuf enum for the request type with two numbered constants. fromValue maps 0 and 1 back to
 * constants and returns null for any other number, while ADAPTER encodes each constant as its
 * getValue number.
 */
package trpc.video_app_lite.video_ad_detail;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdReqType implements WireEnum {
    ADReqTypeDefault(0),
    ADReqTypeDetail(1);
    
    public static final ProtoAdapter<AdReqType> ADAPTER;
    private final int value;

    private AdReqType(int i) {
        this.value = i;
    }

    public static AdReqType fromValue(int i) {
        switch (i) {
            case 0:
                return ADReqTypeDefault;
            case 1:
                return ADReqTypeDetail;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(AdReqType.class);
    }
}
