package talvarix.api;

/**
 * The card check's result as the SDK hands it to the host: status 1 for a carrier card, -1 for
 * another card and 0 when the check failed; numberType 1 when the phone number is known, otherwise
 * the operator type of the subscriber ID; url is the activation page.
 */
public class KcResultInfo {
    public int status;
    public int cardType;
    public String phoneNumber;
    public int numberType;
    public String url;

    @Override
    public String toString() {
        return "KcResultInfo{status=" + status + ", cardType=" + cardType + ", phoneNumber=" + phoneNumber
                + ", numberType=" + numberType + ", url=" + url + "}";
    }
}
