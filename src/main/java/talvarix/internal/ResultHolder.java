/*
 * Mutable result record; state starts at -1 and mode at 2.
 */
package talvarix.internal;

public final class ResultHolder {
    public int errorCode;
    public String message;
    public String payload;
    public String phone;
    public int state = -1;
    public int subCode;
    public int mode = 2;

}
