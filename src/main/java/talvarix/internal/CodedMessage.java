/*
 * Holds an int code at tag 0 and a message string at tag 1. writeTo omits a zero code and a null
 * message, while an empty message is still written.
 */
package talvarix.internal;

public final class CodedMessage extends JceStruct2
{
    public int code;
    public String message;
    
    public CodedMessage() {
        this.code = 0;
        this.message = "";
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new CodedMessage();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        // Code is read with its current value as fallback; message is read with none.
        this.code = jceInputStream2.readInt(this.code, 0, false);
        this.message = jceInputStream2.readString(1, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.code != 0) {
            jceOutputStream2.writeInt(this.code, 0);
        }
        if (this.message != null) {
            jceOutputStream2.writeString(this.message, 1);
        }
    }
}
