/*
 * Plain mutable record of type and sub codes, a timestamp, a result code, a retry count and flags.
 */
package talvarix.internal;

public final class MetricRecord {
    public int typeCode;
    public int subCode;
    public long timestamp;
    public int resultCode;
    public int retryCount = 0;
    public int flags = 0;
}
