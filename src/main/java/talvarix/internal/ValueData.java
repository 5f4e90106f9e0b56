/*
 * Holds a value string with an int code and an expiry time in epoch milliseconds. The constructor
 * sets the expiry to 86400000 ms, one day, after creation, and toString prints all three fields.
 */
package talvarix.internal;

public final class ValueData {
    public int code;
    public long expired;
    public String value;

    public ValueData() {
        this.value = null;
        this.code = 0;
        this.expired = System.currentTimeMillis() + 86400000;
    }

    @Override
    public final String toString() {
        return "ValueData{value='" + this.value + '\'' + ", code=" + this.code + ", expired=" + this.expired + '}';
    }
}
