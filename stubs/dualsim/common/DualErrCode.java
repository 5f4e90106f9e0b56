// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

/** SDK error codes. */
public final class DualErrCode {
    private DualErrCode() {
    }

    /** The SDK's codes have no names here: the number is printed. */
    public static String printCodeName(int code) {
        return "code" + code;
    }
}
