/*
 * A JCE struct of brand, model and screen facts, serialized by tag. newInit gives a fresh default
 * instance. readFrom and writeTo mirror each other tag for tag, and every field is optional in
 * both directions.
 */
package talvarix.internal;

/**
 * Tags: brand 0, model 1, width 2, height 3, density 4, orientation 5.
 */
public final class DeviceInfo extends JceStruct2
{
    public String brand;
    public int density;
    public int height;
    public String model;
    public int orientation;
    public int width;
    
    /**
     * The defaults are empty strings and zeros. writeTo skips zero ints, so a default instance
     * writes only the two empty strings.
     */
    public DeviceInfo() {
        this.brand = "";
        this.model = "";
        this.width = 0;
        this.height = 0;
        this.density = 0;
        this.orientation = 0;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new DeviceInfo();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        // Strings get no current-value fallback, unlike the int fields.
        this.brand = jceInputStream2.readString(0, false);
        this.model = jceInputStream2.readString(1, false);
        // An absent tag leaves the int as it was. On a fresh instance with tag 2 missing, width
        // stays 0.
        this.width = jceInputStream2.readInt(this.width, 2, false);
        this.height = jceInputStream2.readInt(this.height, 3, false);
        this.density = jceInputStream2.readInt(this.density, 4, false);
        this.orientation = jceInputStream2.readInt(this.orientation, 5, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        // Empty strings are still written, because only null is skipped. Ints are skipped when
        // zero.
        if (this.brand != null) {
            jceOutputStream2.writeString(this.brand, 0);
        }
        if (this.model != null) {
            jceOutputStream2.writeString(this.model, 1);
        }
        // A real width of 0 is not sent, so on the other side it reads back the same as an unset
        // default.
        if (this.width != 0) {
            jceOutputStream2.writeInt(this.width, 2);
        }
        if (this.height != 0) {
            jceOutputStream2.writeInt(this.height, 3);
        }
        if (this.density != 0) {
            jceOutputStream2.writeInt(this.density, 4);
        }
        if (this.orientation != 0) {
            jceOutputStream2.writeInt(this.orientation, 5);
        }
    }
}
