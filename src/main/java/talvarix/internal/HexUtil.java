/*
 * Builds two 256-entry lookup tables that give the upper and the lower hex digit character of a
 * byte value, and offers small equality helpers used by struct equals methods.
 */
package talvarix.internal;

public final class HexUtil {
    public static final byte[] HEX_HIGH;
    public static final byte[] HEX_LOW;

    static {
        // ASCII "0123456789ABCDEF"
        byte[] bArr = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};
        byte[] bArr2 = new byte[256];
        byte[] bArr3 = new byte[256];
        for (int i = 0; i < 256; i++) {
            // For byte 171 (0xAB), 171 >>> 4 = 10 selects 'A' for HEX_HIGH and 171 & 15 = 11
            // selects 'B' for HEX_LOW.
            bArr2[i] = bArr[i >>> 4];
            bArr3[i] = bArr[i & 15];
        }
        HEX_HIGH = bArr2;
        HEX_LOW = bArr3;
    }

    public static boolean intEquals(int first, int second) {
        return first == second;
    }

    public static boolean longEquals(long first, long second) {
        return first == second;
    }

    public static boolean objectEquals(Object first, Object second) {
        // Calls equals on the first argument, so the first argument must not be null.
        return first.equals(second);
    }

    public static boolean booleanEquals(boolean first, boolean second) {
        return first == second;
    }
}
