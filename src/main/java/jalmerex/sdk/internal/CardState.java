package jalmerex.sdk.internal;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.api.KcState;
import talvarix.internal.OrderCheckResult2;
import talvarix.internal.SimOperatorUtil;

/**
 * One card check's result: result 0 when the check was made (then isJalmeRex tells a carrier card),
 * otherwise the check's error code; the phone number and subscriber ID it found and the card type
 * (the product the card carries). As a CardInfo it is valid when it is a checked carrier card.
 */
public class CardState extends CardInfo {
    /**
     * The card's product type; 0 when unknown.
     */
    public static final class CardType {
        private final int value;

        public CardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public int result;
    public int subErrorCode;
    public boolean isJalmeRex;
    public String phoneNumber;
    public String subscriberId;
    public CardType cardType = new CardType(0);
    public long fetchTime;

    public int getErrorCode() {
        return result;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    /**
     * The order check's result, as the SDK's engine answers it.
     */
    static CardState from(OrderCheckResult2 r) {
        CardState s = new CardState();
        s.result = r.errorCode;
        s.subErrorCode = r.subErrCode;
        s.isJalmeRex = r.isJalmeRex;
        s.phoneNumber = r.phoneNum;
        s.subscriberId = r.imsi;
        s.cardType = new CardType(r.detailInfo != null ? r.detailInfo.productIdentity : 0);
        s.fetchTime = r.fetchTime;
        s.valid = r.errorCode == 0 && r.isJalmeRex;
        s.phone = r.phoneNum;
        s.encryptedPhone = r.otherData;
        return s;
    }

    /**
     * The state as the JS API and the state listener see it: jalmeRex 0 when the check failed, 1
     * for a carrier card, -1 otherwise; operator 1 when the number is known, else the operator of
     * the subscriber ID.
     */
    public KcState toInfo() {
        KcState state = new KcState();
        state.jalmeRex = result != 0 ? 0 : (isJalmeRex ? 1 : -1);
        state.product = cardType != null ? cardType.getValue() : 0;
        state.operator = !TextUtils.isEmpty(phoneNumber) ? 1 : SimOperatorUtil.carrierTypeOf(subscriberId);
        state.activationUrl = KcUrlUtil.buildKcUrl(this, false);
        return state;
    }

    String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("result", result);
            o.put("subErrorCode", subErrorCode);
            o.put("isJalmeRex", isJalmeRex);
            o.put("phoneNumber", phoneNumber);
            o.put("subscriberId", subscriberId);
            o.put("cardType", cardType != null ? cardType.getValue() : 0);
            o.put("fetchTime", fetchTime);
            o.put("valid", valid);
            o.put("phone", phone);
            o.put("encryptedPhone", encryptedPhone);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    static CardState fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            CardState s = new CardState();
            s.result = o.optInt("result");
            s.subErrorCode = o.optInt("subErrorCode");
            s.isJalmeRex = o.optBoolean("isJalmeRex");
            s.phoneNumber = o.optString("phoneNumber", null);
            s.subscriberId = o.optString("subscriberId", null);
            s.cardType = new CardType(o.optInt("cardType"));
            s.fetchTime = o.optLong("fetchTime");
            s.valid = o.optBoolean("valid");
            s.phone = o.optString("phone", null);
            s.encryptedPhone = o.optString("encryptedPhone", null);
            return s;
        } catch (JSONException e) {
            return null;
        }
    }
}
