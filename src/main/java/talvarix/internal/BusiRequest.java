/*
 * Holds a business type and an opaque byte payload for Jce encoding, with the type at tag 0 and
 * the payload at tag 1. readFrom and writeTo use the same tags, so a written struct reads back
 * into the same fields.
 */
package talvarix.internal;

/**
 * Jce struct carrying a business type and an opaque data context.
 */
public final class BusiRequest extends JceStruct2 implements Cloneable {
    private static final boolean assertionsDisabled;
    public static int cacheBusiType;
    public static byte[] cacheDataContext;
    public int busiType = 0;

    static {
        // Set to true, so a CloneNotSupportedException in clone returns null instead of throwing
        // AssertionError.
        assertionsDisabled = true;
        cacheBusiType = 0;
        cacheDataContext = new byte[1];
        cacheDataContext[0] = 0;
    }

    public byte[] dataContext = null;

    public BusiRequest() {
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer2 jceDisplayer = new JceDisplayer2(sb, i);
        jceDisplayer.displayInt(this.busiType, "busiType");
        jceDisplayer.display(this.dataContext, "dataContext");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer2 jceDisplayer = new JceDisplayer2(sb, i);
        jceDisplayer.displayIntSimple(this.busiType, true);
        jceDisplayer.displaySimple(this.dataContext, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The cast requires obj to be a BusiRequest; any other type throws ClassCastException.
        BusiRequest other = (BusiRequest) obj;
        return HexUtil.intEquals(this.busiType, other.busiType) && HexUtil.objectEquals(this.dataContext, other.dataContext);
    }

    @Override
    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0, so all instances share one hash
            // bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream2 jceInputStream) {
        // Tag 0 is optional, and the current busiType is passed as the default value.
        this.busiType = jceInputStream.readInt(this.busiType, 0, false);
        this.dataContext = jceInputStream.readBytes(1, false);
    }

    @Override
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeInt(this.busiType, 0);
        byte[] bArr = this.dataContext;
        // A null payload leaves tag 1 out of the output.
        if (bArr != null) {
            jceOutputStream.writeBytes(bArr, 1);
        }
    }
}
