/*
 * Holds one business request: an int type, written as field tag 0, and an optional byte payload,
 * written as tag 1. readFrom and writeTo move these fields through the Jce stream classes, and the
 * two displayers print them.
 */
package talvarix.internal;

/**
 * Business request structure.
 */
public final class BusinessRequest extends JceStruct2 implements Cloneable {

    /**
     * Starts at 0, and readFrom passes the current value to the stream as the value to keep for
     * tag 0.
     */
    public int busiType = 0;

    /**
     * Left null, tag 1 is not written at all, so a reader finds the field absent.
     */
    public byte[] dataContext = null;

    /** When true, a failed clone returns null instead of raising AssertionError */
    private static final boolean assertionsOff;

    public static int sequence;

    /** Single zero byte array */
    public static byte[] zeroBytes;

    /** Static initializer */
    static {
        // Because this is fixed to true, a failed clone in clone() gives null instead of throwing
        // AssertionError.
        assertionsOff = true;
        sequence = 0;
        (zeroBytes = new byte[1])[0] = 0;
    }

    /**
     * Create a new instance (with defaults).
     */
    public BusinessRequest() {
    }

    @Override
    public Object clone() {
        Object result;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            if (!assertionsOff) {
                throw new AssertionError();
            }
            result = null;
        }
        return result;
    }

    @Override
    public void display(StringBuilder builder, int indentLevel) {
        JceDisplayer2 displayer = new JceDisplayer2(builder, indentLevel);
        // The labels match the field names, and display lists the fields in tag order.
        displayer.display(busiType, "busiType");
        displayer.display(dataContext, "dataContext");
    }

    @Override
    public void displaySimple(StringBuilder out, int indentLevel) {
        JceDisplayer2 boolDisplayer = new JceDisplayer2(out, indentLevel);
        // The boolean passed with busiType is true and the one passed with dataContext is false.
        boolDisplayer.displaySimple(busiType, true);
        boolDisplayer.displaySimple(dataContext, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BusinessRequest)) {
            return false;
        }

        BusinessRequest targetCls = (BusinessRequest) obj;
        // Both busiType and dataContext must match under the HexUtil helpers; any object that is
        // not a BusinessRequest, null included, gives false.
        return HexUtil.intEquals(busiType, targetCls.busiType) && HexUtil.objectEquals(dataContext, targetCls.dataContext);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream2 jceInputStream) {
        // The tag numbers here must stay in step with writeTo: 0 for busiType and 1 for
        // dataContext.
        busiType = jceInputStream.read(busiType, 0, false);
        dataContext = jceInputStream.readBytes(1, false);
    }

    @Override
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(busiType, 0);
        if (dataContext != null) {
            jceOutputStream.write(dataContext, 1);
        }
    }
}
