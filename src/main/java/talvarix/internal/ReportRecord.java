/*
 * Holds a mutable report entry whose constructor sets only the message; code, timestamp and key
 * start as 0, 0 and null.
 */
package talvarix.internal;

public final class ReportRecord {
    public String message;
    public int code;
    public long timestamp;
    public String key;

    public ReportRecord(String message) {
        this.message = message;
    }
}
