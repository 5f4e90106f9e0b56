/*
 * Immutable protobuf request message with three optional strings, an optional 64-bit number and an
 * optional enum, plus its Wire builder and adapter. Values are assembled through Builder or the
 * constructors and serialised by ADAPTER. encode writes each non-null field under tags 1 to 5 and
 * then the retained unknown bytes. decode reads tags into a Builder until the message ends. An
 * enum number that SubmarineReportLoginMoment does not recognise is kept as an unknown varint
 * rather than failing the decode.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineReportLogInRequest extends Message<SubmarineReportLogInRequest, SubmarineReportLogInRequest.Builder> {
  public static final ProtoAdapter<SubmarineReportLogInRequest> ADAPTER = new ProtoAdapter_SubmarineReportLogInRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_GUID = "";

  public static final String DEFAULT_QIMEI = "";

  public static final String DEFAULT_OMGID = "";

  /**
   * Zero as the proto default for vuid; the constructors do not apply it, so an absent vuid
   * remains null.
   */
  public static final Long DEFAULT_VUID = 0L;

  /**
   * Default enum value for reportMoment; like the other defaults it is only a constant and is not
   * filled in when the field is missing.
   */
  public static final SubmarineReportLoginMoment DEFAULT_REPORTMOMENT = SubmarineReportLoginMoment.UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String qimei;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String omgid;

  /**
   * Boxed so that null can mean "not sent"; encode omits it in that case, while an explicit 0L is
   * still written.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long vuid;

  /**
   * Encoded through the enum's own adapter as a varint under tag 5.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineReportLoginMoment#ADAPTER"
  )
  public final SubmarineReportLoginMoment reportMoment;

  public SubmarineReportLogInRequest(String guid, String qimei, String omgid, Long vuid, SubmarineReportLoginMoment reportMoment) {
    this(guid, qimei, omgid, vuid, reportMoment, ByteString.EMPTY);
  }

  /**
   * unknownFields holds raw bytes of tags outside 1 to 5, including enum numbers under tag 5 that
   * did not map to a constant during decode.
   */
  public SubmarineReportLogInRequest(String guid, String qimei, String omgid, Long vuid, SubmarineReportLoginMoment reportMoment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guid = guid;
    this.qimei = qimei;
    this.omgid = omgid;
    this.vuid = vuid;
    this.reportMoment = reportMoment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guid = guid;
    builder.qimei = qimei;
    builder.omgid = omgid;
    builder.vuid = vuid;
    builder.reportMoment = reportMoment;
    // Carries the retained unknown bytes into the builder, so a copy re-encodes to the same tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineReportLogInRequest)) return false;
    SubmarineReportLogInRequest o = (SubmarineReportLogInRequest) other;
    // Unknown bytes are compared first, then each field with Internal.equals, which treats two
    // nulls as equal. Two requests that differ only in an unrecognised tag are therefore not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(guid, o.guid)
        && Internal.equals(qimei, o.qimei)
        && Internal.equals(omgid, o.omgid)
        && Internal.equals(vuid, o.vuid)
        && Internal.equals(reportMoment, o.reportMoment);
  }

  @Override
  public int hashCode() {
    // Uses the same cache-in-base-class scheme as the other messages: 0 means "not computed", and
    // each field contributes via result * 37 + fieldHash in declaration order.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.guid != null ? this.guid.hashCode() : 0);
      result = result * 37 + (this.qimei != null ? this.qimei.hashCode() : 0);
      result = result * 37 + (this.omgid != null ? this.omgid.hashCode() : 0);
      result = result * 37 + (this.vuid != null ? this.vuid.hashCode() : 0);
      result = result * 37 + (this.reportMoment != null ? this.reportMoment.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear. For example, guid "g" and vuid 7 produce
    // "SubmarineReportLogInRequest{guid=g, vuid=7}".
    if (guid != null) builder.append(", guid=").append(guid);
    if (qimei != null) builder.append(", qimei=").append(qimei);
    if (omgid != null) builder.append(", omgid=").append(omgid);
    if (vuid != null) builder.append(", vuid=").append(vuid);
    if (reportMoment != null) builder.append(", reportMoment=").append(reportMoment);
    return builder.replace(0, 2, "SubmarineReportLogInRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineReportLogInRequest, Builder> {
    public String guid;

    public String qimei;

    public String omgid;

    public Long vuid;

    public SubmarineReportLoginMoment reportMoment;

    public Builder() {
    }

    public Builder guid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder qimei(String qimei) {
      this.qimei = qimei;
      return this;
    }

    public Builder omgid(String omgid) {
      this.omgid = omgid;
      return this;
    }

    public Builder vuid(Long vuid) {
      this.vuid = vuid;
      return this;
    }

    public Builder reportMoment(SubmarineReportLoginMoment reportMoment) {
      this.reportMoment = reportMoment;
      return this;
    }

    @Override
    public SubmarineReportLogInRequest build() {
      return new SubmarineReportLogInRequest(guid, qimei, omgid, vuid, reportMoment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineReportLogInRequest extends ProtoAdapter<SubmarineReportLogInRequest> {
    ProtoAdapter_SubmarineReportLogInRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineReportLogInRequest.class);
    }

    @Override
    public int encodedSize(SubmarineReportLogInRequest value) {
      // Sum of each present field's tagged size plus the unknown bytes. For example, vuid 300
      // alone is 1 key byte plus a 2-byte varint, 3 bytes. Any change to encode must be mirrored
      // here.
      return (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid) : 0)
          + (value.qimei != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.qimei) : 0)
          + (value.omgid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.omgid) : 0)
          + (value.vuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.vuid) : 0)
          + (value.reportMoment != null ? SubmarineReportLoginMoment.ADAPTER.encodedSizeWithTag(5, value.reportMoment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineReportLogInRequest value) throws IOException {
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
      if (value.qimei != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.qimei);
      if (value.omgid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.omgid);
      if (value.vuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.vuid);
      // A null reportMoment is skipped entirely rather than written as the UNKNOWN default.
      if (value.reportMoment != null) SubmarineReportLoginMoment.ADAPTER.encodeWithTag(writer, 5, value.reportMoment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineReportLogInRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.qimei(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.omgid(ProtoAdapter.STRING.decode(reader)); break;
          // INT64 decodes a plain varint, so a negative vuid arrives as a 10-byte varint and still
          // decodes to the signed value.
          case 4: builder.vuid(ProtoAdapter.INT64.decode(reader)); break;
          case 5: {
            // The enum adapter throws when the number has no constant. The catch stores that
            // number under tag 5 as a VARINT unknown field, so the request still builds and
            // re-encoding reproduces the original value.
            try {
              builder.reportMoment(SubmarineReportLoginMoment.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags other than 1 to 5 are skipped over using their declared wire type and kept as
            // unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineReportLogInRequest redact(SubmarineReportLogInRequest value) {
      Builder builder = value.newBuilder();
      // Drops unknown fields, including unmapped enum numbers saved in decode; all five declared
      // fields are copied as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
