/*
 * An int pair written under tags 0 and 1, with tag 0 required and tag 1 optional on read; equals
 * compares both fields through HexUtil.intEquals.
 */
package talvarix.internal;

public final class IntPair2 extends JceStruct2 implements Cloneable {
    /**
     * Fixed to true in the static block, so a CloneNotSupportedException makes clone return null
     * instead of throwing AssertionError.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public int first = 0;
    public int second = 0;

    public IntPair2() {
        this.first = 0;
        this.second = 0;
    }

    @Override
    public final Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            if (!assertionsOff) {
                throw new AssertionError();
            }
        }
        return obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        IntPair2 pair = (IntPair2) other;
        return (HexUtil.intEquals(this.first, pair.first) && HexUtil.intEquals(this.second, pair.second));
    }

    @Override
    public final int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.first = jceInputStream.readInt(this.first, 0, true);
        // Tag 1 is optional and is read with the current field value passed in as the first
        // argument.
        this.second = jceInputStream.readInt(this.second, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeInt(this.first, 0);
        jceOutputStream.writeInt(this.second, 1);
    }
}
