package talvarix.internal;

/**
 * Tags: payload 0, sequence 1, summary 2, type 3, deviceInfo 4.
 */
public final class Envelope extends JceStruct2
{
    public static DeviceInfo2 defaultDeviceInfo;
    public static Summary defaultSummary;
    public static byte[] zeroByte;
    public DeviceInfo2 deviceInfo;
    public int payload;
    public byte[] sequence;
    public int summary;
    public Summary type;
    
    static {
        (Envelope.zeroByte = new byte[1])[0] = 0;
        // Shared default instances, used as readStruct templates for tags 3 and 4.
        Envelope.defaultSummary = new Summary();
        Envelope.defaultDeviceInfo = new DeviceInfo2();
    }
    
    public Envelope() {
        this.payload = 0;
        this.sequence = null;
        this.summary = 0;
        this.type = null;
        this.deviceInfo = null;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new Envelope();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.payload = jceInputStream2.readInt(this.payload, 0, false);
        // Unlike the int fields, sequence gets no current-value fallback.
        this.sequence = jceInputStream2.readBytes(1, false);
        this.summary = jceInputStream2.readInt(this.summary, 2, false);
        this.type = (Summary)jceInputStream2.readStruct(Envelope.defaultSummary, 3, false);
        this.deviceInfo = (DeviceInfo2)jceInputStream2.readStruct(Envelope.defaultDeviceInfo, 4, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        // Payload is always written, even when 0. The other fields are skipped when null or zero.
        jceOutputStream2.writeInt(this.payload, 0);
        if (this.sequence != null) {
            jceOutputStream2.writeBytes(this.sequence, 1);
        }
        if (this.summary != 0) {
            jceOutputStream2.writeInt(this.summary, 2);
        }
        if (this.type != null) {
            jceOutputStream2.writeStruct(this.type, 3);
        }
        if (this.deviceInfo != null) {
            jceOutputStream2.writeStruct(this.deviceInfo, 4);
        }
    }
}
