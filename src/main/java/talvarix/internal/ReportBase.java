package talvarix.internal;

/**
 * Base of the adapter's model cases (TelephonyInvoker, DeviceQueryProvider): the case id and the
 * bundle keys the case reads, with their value type codes.
 */
public abstract class ReportBase {
    public final int caseId;
    public final String[] keys;
    public final int[] types;

    public ReportBase(int caseId, String[] keys, int[] types) {
        this.caseId = caseId;
        this.keys = keys;
        this.types = types;
    }
}
