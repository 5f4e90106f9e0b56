/*
 * Holds a request of four fields (a 64-bit vUserID, the deviceID and sceneID strings, and a
 * SplatForm value) and converts it to and from protobuf wire bytes through the Wire library.
 * Values go into the Builder, build() freezes them, and the nested adapter shared as ADAPTER
 * writes each non-null field under tags 1 to 4. Tags it does not recognise are kept as
 * unknown-field bytes. Reading splatForm differs from the other fields: a number with no matching
 * SplatForm constant is kept as an unknown varint field instead of failing the decode.
 */
package trpc.iwan.sdk_report;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ReportRequest extends Message<ReportRequest, ReportRequest.Builder> {
  public static final ProtoAdapter<ReportRequest> ADAPTER = new ProtoAdapter_ReportRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_VUSERID = 0L;

  public static final String DEFAULT_DEVICEID = "";

  public static final SplatForm DEFAULT_SPLATFORM = SplatForm.IOS;

  public static final String DEFAULT_SCENEID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long vUserID;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceID;

  @WireField(
      tag = 3,
      adapter = "trpc.iwan.sdk_report.SplatForm#ADAPTER"
  )
  public final SplatForm splatForm;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sceneID;

  /**
   * Builds a message with no unknown fields; a null argument means that field is absent.
   */
  public  ReportRequest(Long vUserID, String deviceID, SplatForm splatForm, String sceneID) {
    this(vUserID, deviceID, splatForm, sceneID, ByteString.EMPTY);
  }

  public  ReportRequest(Long vUserID, String deviceID, SplatForm splatForm, String sceneID, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vUserID = vUserID;
    this.deviceID = deviceID;
    this.splatForm = splatForm;
    this.sceneID = sceneID;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vUserID = vUserID;
    builder.deviceID = deviceID;
    builder.splatForm = splatForm;
    builder.sceneID = sceneID;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReportRequest)) return false;
    ReportRequest o = (ReportRequest) other;
    // Unknown-field bytes take part in equality, so a request that kept an unrecognised splatForm
    // number differs from one that did not, even though both have splatForm null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vUserID, o.vUserID)
        && Internal.equals(deviceID, o.deviceID)
        && Internal.equals(splatForm, o.splatForm)
        && Internal.equals(sceneID, o.sceneID);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; each step is result
    // * 37 plus the field's hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vUserID != null ? vUserID.hashCode() : 0);
      result = result * 37 + (deviceID != null ? deviceID.hashCode() : 0);
      result = result * 37 + (splatForm != null ? splatForm.hashCode() : 0);
      result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vUserID != null) builder.append(", vUserID=").append(vUserID);
    if (deviceID != null) builder.append(", deviceID=").append(deviceID);
    if (splatForm != null) builder.append(", splatForm=").append(splatForm);
    if (sceneID != null) builder.append(", sceneID=").append(sceneID);
    // Strips the leading ", " of the first present field: with only sceneID set to "a" the text is
    // "ReportRequest{sceneID=a}", and with no field set it is "ReportRequest{}".
    return builder.replace(0, 2, "ReportRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReportRequest, Builder> {
    public Long vUserID;

    public String deviceID;

    public SplatForm splatForm;

    public String sceneID;

    public Builder() {
    }

    public Builder setVUserID(Long val) {
      vUserID = val;
      return this;
    }

    public Builder setDeviceID(String val) {
      deviceID = val;
      return this;
    }

    public Builder setSplatForm(SplatForm val) {
      splatForm = val;
      return this;
    }

    public Builder setSceneID(String val) {
      sceneID = val;
      return this;
    }

    @Override
    public ReportRequest build() {
      // Attaches the unknown-field bytes gathered during decode, including any unrecognised
      // splatForm number.
      return new ReportRequest(vUserID, deviceID, splatForm, sceneID, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ReportRequest extends ProtoAdapter<ReportRequest> {
    public ProtoAdapter_ReportRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportRequest.class);
    }

    @Override
    public int encodedSize(ReportRequest value) {
      // Must match encode byte for byte; vUserID is an int64 varint, so a negative id costs ten
      // bytes.
      return (value.vUserID != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.vUserID) : 0)
          + (value.deviceID != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.deviceID) : 0)
          + (value.splatForm != null ? SplatForm.ADAPTER.encodedSizeWithTag(3, value.splatForm) : 0)
          + (value.sceneID != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sceneID) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportRequest value) throws IOException {
      if (value.vUserID != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.vUserID);
      if (value.deviceID != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.deviceID);
      // splatForm is written as its number through the SplatForm adapter.
      if (value.splatForm != null) SplatForm.ADAPTER.encodeWithTag(writer, 3, value.splatForm);
      if (value.sceneID != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sceneID);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setVUserID(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setDeviceID(ProtoAdapter.STRING.decode(reader)); break;
          // If the number read has no SplatForm constant, the library throws
          // EnumConstantNotFoundException carrying that number. It is stored as a varint unknown
          // field under tag 3 while splatForm stays null, so encoding again writes the same number
          // back.
          case 3: {
            try {
              builder.setSplatForm(SplatForm.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.setSceneID(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and kept as
          // unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ReportRequest redact(ReportRequest value) {
      // Removing unknown fields here also discards any unrecognised splatForm number kept at
      // decode time.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
