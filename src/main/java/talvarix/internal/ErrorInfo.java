/*
 * A JCE struct of a numeric code (tag 0) and a message (tag 1). Both are required on read and both
 * are always written, even when the code is 0 or the message is empty.
 */
package talvarix.internal;

public final class ErrorInfo extends JceStruct2 {
    public int code = 0;
    public String message = "";

    @Override
    public final JceStruct2 newInit() {
        return new ErrorInfo();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.code = jceInputStream.readInt(this.code, 0, true);
        this.message = jceInputStream.readString(1, true);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeInt(this.code, 0);
        jceOutputStream.writeString(this.message, 1);
    }
}
