/*
 * Carries device, SIM, network and location fields as a tagged struct, with one tag per field from
 * 0 to 20. readFrom and writeTo walk the tags in the same order, and only tag 0, sessionId, is
 * read as required. On write, each null string and each zero number is skipped, so a field left at
 * its default never reaches the stream. extraInfo is nested as an IntTriple under tag 9.
 */
package talvarix.internal;

public final class SimInfo extends JceStruct2
{
    /**
     * A static prototype handed to readStruct for tag 9; it is created on the first readFrom and
     * then shared by every SimInfo.
     */
    public static IntTriple cache_extraInfo;
    public int dataRetCode;
    public double latitude;
    public int netType;
    public double longitude;
    public String sessionId;
    public String simSlot;
    public int flags;
    public short errorCode;
    public int retCode;
    public String sdkVersion;
    public String extra;
    public int signalLevel;
    public String hardware;
    public String phoneModel;
    public String rom;
    public IntTriple extraInfo;
    public String solutionTimestamp;
    public String imsi;
    public String operator;
    public String manufacturer;
    public int simCount;
    
    /**
     * Strings start as empty rather than null, so writeTo emits them. Numbers start at zero and
     * extraInfo at null, so writeTo omits them until they are set.
     */
    public SimInfo() {
        this.sessionId = "";
        this.manufacturer = "";
        this.phoneModel = "";
        this.hardware = "";
        this.rom = "";
        this.sdkVersion = "";
        this.solutionTimestamp = "";
        this.retCode = 0;
        this.dataRetCode = 0;
        this.extraInfo = null;
        this.simSlot = "";
        this.operator = "";
        this.simCount = 0;
        this.netType = 0;
        this.signalLevel = 0;
        this.flags = 0;
        this.imsi = "";
        this.errorCode = 0;
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.extra = "";
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream) {
        // Numeric reads below pass the current field value as their first argument; on a freshly
        // built object that value is the constructor's zero.
        this.sessionId = jceInputStream.readString(0, true);
        this.manufacturer = jceInputStream.readString(1, false);
        this.phoneModel = jceInputStream.readString(2, false);
        this.hardware = jceInputStream.readString(3, false);
        this.rom = jceInputStream.readString(4, false);
        this.sdkVersion = jceInputStream.readString(5, false);
        this.solutionTimestamp = jceInputStream.readString(6, false);
        this.retCode = jceInputStream.readInt(this.retCode, 7, false);
        this.dataRetCode = jceInputStream.readInt(this.dataRetCode, 8, false);
        if (SimInfo.cache_extraInfo == null) {
            SimInfo.cache_extraInfo = new IntTriple();
        }
        // Tag 9 is read using the shared cache_extraInfo prototype, and the result is cast to
        // IntTriple.
        this.extraInfo = (IntTriple)jceInputStream.readStruct(SimInfo.cache_extraInfo, 9, false);
        this.simSlot = jceInputStream.readString(10, false);
        this.operator = jceInputStream.readString(11, false);
        this.simCount = jceInputStream.readInt(this.simCount, 12, false);
        this.netType = jceInputStream.readInt(this.netType, 13, false);
        this.signalLevel = jceInputStream.readInt(this.signalLevel, 14, false);
        this.flags = jceInputStream.readInt(this.flags, 15, false);
        this.imsi = jceInputStream.readString(16, false);
        this.errorCode = jceInputStream.readShort(this.errorCode, 17, false);
        this.latitude = jceInputStream.readDouble(this.latitude, 18, false);
        this.longitude = jceInputStream.readDouble(this.longitude, 19, false);
        this.extra = jceInputStream.readString(20, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream) {
        // sessionId is written unconditionally, matching its required read at tag 0; the remaining
        // fields are written only when set.
        jceOutputStream.writeString(this.sessionId, 0);
        final String manufacturer = this.manufacturer;
        if (manufacturer != null) {
            jceOutputStream.writeString(manufacturer, 1);
        }
        final String phoneModel = this.phoneModel;
        if (phoneModel != null) {
            jceOutputStream.writeString(phoneModel, 2);
        }
        final String hardware = this.hardware;
        if (hardware != null) {
            jceOutputStream.writeString(hardware, 3);
        }
        final String rom = this.rom;
        if (rom != null) {
            jceOutputStream.writeString(rom, 4);
        }
        final String sdkVersion = this.sdkVersion;
        if (sdkVersion != null) {
            jceOutputStream.writeString(sdkVersion, 5);
        }
        final String solutionTimestamp = this.solutionTimestamp;
        if (solutionTimestamp != null) {
            jceOutputStream.writeString(solutionTimestamp, 6);
        }
        final int retCode = this.retCode;
        // Example: a retCode of 0 writes nothing for tag 7, while a retCode of -1 writes tag 7
        // with -1.
        if (retCode != 0) {
            jceOutputStream.writeInt(retCode, 7);
        }
        final int dataRetCode = this.dataRetCode;
        if (dataRetCode != 0) {
            jceOutputStream.writeInt(dataRetCode, 8);
        }
        final IntTriple extraInfo = this.extraInfo;
        if (extraInfo != null) {
            // The nested IntTriple writes its own tags 1 to 3 inside this struct's tag 9.
            jceOutputStream.writeStruct(extraInfo, 9);
        }
        final String simSlot = this.simSlot;
        if (simSlot != null) {
            jceOutputStream.writeString(simSlot, 10);
        }
        final String operator = this.operator;
        if (operator != null) {
            jceOutputStream.writeString(operator, 11);
        }
        final int simCount = this.simCount;
        if (simCount != 0) {
            jceOutputStream.writeInt(simCount, 12);
        }
        final int netType = this.netType;
        if (netType != 0) {
            jceOutputStream.writeInt(netType, 13);
        }
        final int signalLevel = this.signalLevel;
        if (signalLevel != 0) {
            jceOutputStream.writeInt(signalLevel, 14);
        }
        final int flags = this.flags;
        if (flags != 0) {
            jceOutputStream.writeInt(flags, 15);
        }
        final String imsi = this.imsi;
        if (imsi != null) {
            jceOutputStream.writeString(imsi, 16);
        }
        final short errorCode = this.errorCode;
        if (errorCode != 0) {
            // errorCode is a short and goes through writeShort, so its range is -32768 to 32767.
            jceOutputStream.writeShort(errorCode, 17);
        }
        final double latitude = this.latitude;
        if (latitude != 0.0) {
            // The comparison with 0.0 is exact: a coordinate of exactly 0.0 is never written, and
            // -0.0 also compares equal to 0.0 and is skipped.
            jceOutputStream.writeDouble(latitude, 18);
        }
        final double longitude = this.longitude;
        if (longitude != 0.0) {
            jceOutputStream.writeDouble(longitude, 19);
        }
        final String extra = this.extra;
        if (extra != null) {
            jceOutputStream.writeString(extra, 20);
        }
    }
}
