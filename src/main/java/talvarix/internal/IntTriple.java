/*
 * A struct of three ints, serialized through the JceInputStream2 and JceOutputStream2 classes
 * under tags 1, 2 and 3 for first, second and third.
 */
package talvarix.internal;

public final class IntTriple extends JceStruct2 implements Cloneable
{
    private static final boolean assertionsDisabled = true;
    public int first;
    public int second;
    public int third;
    
    public IntTriple() {
        this.first = 0;
        this.second = 0;
        this.third = 0;
    }
    
    @Override
    public final Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException clone) {
            // assertionsDisabled is true, so a refused clone returns null instead of throwing
            // AssertionError.
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
            return null;
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final IntTriple intTriple = (IntTriple)o;
        // The fields are compared pairwise through HexUtil.intEquals, and all three must match.
        return HexUtil.intEquals(this.first, intTriple.first) && HexUtil.intEquals(this.second, intTriple.second) && HexUtil.intEquals(this.third, intTriple.third);
    }
    
    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream) {
        // All three tags are read as required, and the current field value is passed as the first
        // argument of each read.
        this.first = jceInputStream.readInt(this.first, 1, true);
        this.second = jceInputStream.readInt(this.second, 2, true);
        this.third = jceInputStream.readInt(this.third, 3, true);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream) {
        // All three fields are written every time, zero included, unlike the optional fields of
        // SimInfo.
        jceOutputStream.writeInt(this.first, 1);
        jceOutputStream.writeInt(this.second, 2);
        jceOutputStream.writeInt(this.third, 3);
    }
}
