/*
 * A fixed set of three result constants, each pairing a numeric code (0, -1 or -2) with a label
 * that toString returns.
 */
package talvarix.internal;

import java.io.Serializable;

public final class EpqrResult implements Serializable
{
    private static EpqrResult[] values = new EpqrResult[3];
    private String label;
    public int code;

    public static final EpqrResult SUCCESS = new EpqrResult(0, 0, "EPQR_Succ");
    public static final EpqrResult SYS_ERROR = new EpqrResult(1, -1, "EPQR_SysError");
    public static final EpqrResult SERVER_LIMIT_ERROR = new EpqrResult(2, -2, "EPQR_ServerLimiError");

    private EpqrResult(final int n, final int code, final String label) {
        this.label = new String();
        this.label = label;
        this.code = code;
        // Stores the constant at the given index of a three-slot array; a fourth constant with
        // index 3 would throw ArrayIndexOutOfBoundsException during class initialization.
        EpqrResult.values[n] = this;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
