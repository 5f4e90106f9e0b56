/*
 * Wire protobuf message with two optional strings, password at tag 1 and old_password at tag 2,
 * plus preserved unknown fields; SubmarineTeenConfigSwitchRequest also nests it. Each string is
 * absent when null, and encodedSize, encode, equals, hashCode and toString all handle null the
 * same way. decode routes each known tag to its builder setter and keeps every other tag as an
 * unknown field, and build() then assembles the immutable message.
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

public final class SubmarineTeenPassword extends Message<SubmarineTeenPassword, SubmarineTeenPassword.Builder> {
  public static final ProtoAdapter<SubmarineTeenPassword> ADAPTER = new ProtoAdapter_SubmarineTeenPassword();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode apply neither default; missing fields stay null.
   */
  public static final String DEFAULT_PASSWORD = "";

  public static final String DEFAULT_OLD_PASSWORD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String password;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String old_password;

  public SubmarineTeenPassword(String password, String old_password) {
    this(password, old_password, ByteString.EMPTY);
  }

  /**
   * Both strings are stored as passed, with no length or content checks.
   */
  public SubmarineTeenPassword(String password, String old_password, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.password = password;
    this.old_password = old_password;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.password = password;
    builder.old_password = old_password;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTeenPassword)) return false;
    SubmarineTeenPassword o = (SubmarineTeenPassword) other;
    // Both fields are compared null-safely, so equality requires the same presence and the same
    // text for each.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(password, o.password)
        && Internal.equals(old_password, o.old_password);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.password != null ? this.password.hashCode() : 0);
      // For password null and old_password "x", the result is (h*37 + 0)*37 + "x".hashCode(),
      // where h is the unknown-field hash.
      result = result * 37 + (this.old_password != null ? this.old_password.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (password != null) builder.append(", password=").append(password);
    if (old_password != null) builder.append(", old_password=").append(old_password);
    // With only old_password set, the output is SubmarineTeenPassword{old_password=...}, because
    // replace(0, 2, ...) drops whichever ", " comes first.
    return builder.replace(0, 2, "SubmarineTeenPassword{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTeenPassword, Builder> {
    public String password;

    public String old_password;

    public Builder() {
    }

    public Builder password(String password) {
      this.password = password;
      return this;
    }

    public Builder old_password(String old_password) {
      this.old_password = old_password;
      return this;
    }

    @Override
    public SubmarineTeenPassword build() {
      return new SubmarineTeenPassword(password, old_password, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTeenPassword extends ProtoAdapter<SubmarineTeenPassword> {
    ProtoAdapter_SubmarineTeenPassword() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTeenPassword.class);
    }

    @Override
    public int encodedSize(SubmarineTeenPassword value) {
      // Must stay in step with encode, which writes tag 1 and then tag 2, each only when non-null,
      // then the unknown bytes.
      return (value.password != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.password) : 0)
          + (value.old_password != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.old_password) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTeenPassword value) throws IOException {
      if (value.password != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.password);
      if (value.old_password != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.old_password);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTeenPassword decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag keeps the last string read, because the setters overwrite.
          case 1: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.old_password(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are decoded by the raw adapter for their wire type and stored so
            // that encode can re-emit them.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineTeenPassword redact(SubmarineTeenPassword value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; both strings are copied into the result unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
