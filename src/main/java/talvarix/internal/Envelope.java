/*
 * Holds one record of the kind listed in Batch: an int type, a byte payload, a sequence number and
 * nested Summary and DeviceInfo structs. writeTo and readFrom use the same tags.
 */
package talvarix.internal;

/**
 * Tags: type 0, payload 1, sequence 2, summary 3, deviceInfo 4.
 */
public final class Envelope extends JceStruct2
{
    /**
     * Shared defaults passed to readStruct for tags 3 and 4; each is a fresh default instance made
     * in the static block.
     */
    public static DeviceInfo defaultDeviceInfo;
    public static Summary defaultSummary;
    public static byte[] zeroByte;
    public DeviceInfo deviceInfo;
    public int type;
    public byte[] payload;
    public int sequence;
    public Summary summary;
    
    static {
        (Envelope.zeroByte = new byte[1])[0] = 0;
        Envelope.defaultSummary = new Summary();
        Envelope.defaultDeviceInfo = new DeviceInfo();
    }
    
    public Envelope() {
        this.type = 0;
        this.payload = null;
        this.sequence = 0;
        this.summary = null;
        this.deviceInfo = null;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new Envelope();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.type = jceInputStream2.readInt(this.type, 0, false);
        // Unlike the int fields, payload gets no current-value fallback.
        this.payload = jceInputStream2.readBytes(1, false);
        this.sequence = jceInputStream2.readInt(this.sequence, 2, false);
        // Nested structs are read with the shared static defaults as first argument rather than
        // the instance's own fields.
        this.summary = (Summary)jceInputStream2.readStruct(Envelope.defaultSummary, 3, false);
        this.deviceInfo = (DeviceInfo)jceInputStream2.readStruct(Envelope.defaultDeviceInfo, 4, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        // Type is always written, even when 0. The other fields are skipped when null or zero.
        jceOutputStream2.writeInt(this.type, 0);
        // The payload is written whenever it is non-null, even if it has zero length.
        if (this.payload != null) {
            jceOutputStream2.writeBytes(this.payload, 1);
        }
        if (this.sequence != 0) {
            jceOutputStream2.writeInt(this.sequence, 2);
        }
        if (this.summary != null) {
            jceOutputStream2.writeStruct(this.summary, 3);
        }
        if (this.deviceInfo != null) {
            jceOutputStream2.writeStruct(this.deviceInfo, 4);
        }
    }
}
