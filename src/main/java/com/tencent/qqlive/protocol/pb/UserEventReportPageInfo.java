/*
 * Wire protobuf message with two optional fields: an enum otype at tag 1 and a string oid at tag
 * 2. Messages are immutable. newBuilder copies both fields plus the unknown fields into a Builder,
 * and build() turns it back into a new message. ADAPTER writes tag 1, then tag 2, then the stored
 * unknown bytes. Decoding accepts tags in any order and keeps unrecognized tags and enum numbers
 * as unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserEventReportPageInfo extends Message<UserEventReportPageInfo, UserEventReportPageInfo.Builder> {
  public static final ProtoAdapter<UserEventReportPageInfo> ADAPTER = new ProtoAdapter_UserEventReportPageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Default values for otype and oid. The constructors do not apply them, so a field missing from
   * the input decodes as null rather than as this constant or as "".
   */
  public static final UserEventReportPageType DEFAULT_OTYPE = UserEventReportPageType.USER_EVENT_REPORT_PAGE_TYPE_UNSPECIFIED;

  public static final String DEFAULT_OID = "";

  /**
   * 页面类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserEventReportPageType#ADAPTER"
  )
  public final UserEventReportPageType otype;

  /**
   * 页面对应oid
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String oid;

  public UserEventReportPageInfo(UserEventReportPageType otype, String oid) {
    this(otype, oid, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of fields this class does not model. They take part in equals
   * and hashCode and are re-emitted by encode.
   */
  public UserEventReportPageInfo(UserEventReportPageType otype, String oid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.otype = otype;
    this.oid = oid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.otype = otype;
    builder.oid = oid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserEventReportPageInfo)) return false;
    UserEventReportPageInfo o = (UserEventReportPageInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(otype, o.otype)
        && Internal.equals(oid, o.oid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means "not computed yet". Each
    // field folds in as result * 37 plus its hash, with 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (otype != null ? otype.hashCode() : 0);
      result = result * 37 + (oid != null ? oid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (otype != null) builder.append(", otype=").append(otype);
    if (oid != null) builder.append(", oid=").append(oid);
    // Each present field adds ", name=value", and replace(0, 2, ...) turns the first ", " into the
    // class name. With only oid set to "a" the result is "UserEventReportPageInfo{oid=a}".
    return builder.replace(0, 2, "UserEventReportPageInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserEventReportPageInfo, Builder> {
    public UserEventReportPageType otype;

    public String oid;

    public Builder() {
    }

    /**
     * 页面类型
     */
    public Builder otype(UserEventReportPageType otype) {
      this.otype = otype;
      return this;
    }

    /**
     * 页面对应oid
     */
    public Builder oid(String oid) {
      this.oid = oid;
      return this;
    }

    @Override
    public UserEventReportPageInfo build() {
      return new UserEventReportPageInfo(otype, oid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UserEventReportPageInfo extends ProtoAdapter<UserEventReportPageInfo> {
    public ProtoAdapter_UserEventReportPageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserEventReportPageInfo.class);
    }

    @Override
    public int encodedSize(UserEventReportPageInfo value) {
      // The sum must match the bytes encode produces. A null field adds 0, since encodeWithTag
      // skips null values.
      return UserEventReportPageType.ADAPTER.encodedSizeWithTag(1, value.otype)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.oid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserEventReportPageInfo value) throws IOException {
      UserEventReportPageType.ADAPTER.encodeWithTag(writer, 1, value.otype);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.oid);
      // Unknown fields go last, after the modeled tags, whatever order they had in the decoded
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserEventReportPageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.otype(UserEventReportPageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An otype number with no UserEventReportPageType constant is stored as a VARINT
              // unknown field under tag 1, so re-encoding keeps it. otype keeps any value set
              // earlier.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // If tag 2 appears more than once, each read overwrites oid, so the last occurrence
            // wins.
            builder.oid(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Any other tag is decoded by its own wire encoding and kept as an unknown field.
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
    public UserEventReportPageInfo redact(UserEventReportPageInfo value) {
      // Neither field is marked redacted, so redaction only removes the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
